/*
 * Loads game resource bytes from three places: a local cache directory at resPath, the APK assets
 * under bin/, and the network. getRes prefers the cached file and falls back to the asset.
 * getWebRes downloads a URL and saves it into the cache through writeFile, at the path
 * Global.getPath gives. It records the version for its key only when the download succeeded. Read
 * and download failures come back as null, while writeFile lets FileUtils' RuntimeException
 * through.
 */
package net.dorteria.sh.version;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResManager {
    /**
     * Cache directory prefix, joined to paths by plain concatenation, so it needs its trailing
     * separator, e.g. /data/cache/ + img/a.png.
     */
    public static String resPath;
    private static final String TAG = "ResManager";

    public static byte[] getAssetRes(String path) {
        InputStream stream = getAssetStream(path);
        return readInputStream(stream);
    }

    public static InputStream getAssetStream(String path) {
        // Asset paths are relative to the bin folder in assets; a missing asset yields null
        // instead of an exception.
        String finPath = "bin/" + path;
        AssetManager manager = Global.main.getAssets();
        try {
            return manager.open(finPath);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] getFileRes(String path) {
        InputStream stream = getFileStream(path);
        return readInputStream(stream);
    }

    public static InputStream getFileStream(String path) {
        String finPath = resPath + path;
        // Only an existing regular file is opened; directories and missing files give null.
        if (FileUtils.isFileExist(finPath)) {
            try {
                File file = new File(finPath);
                return new FileInputStream(file);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static byte[] getRes(String path) {
        InputStream stream = getResStream(path);
        return readInputStream(stream);
    }

    public static InputStream getResStream(String path) {
        String finPath = resPath + path;
        // If the cached file exists but cannot be opened, null is returned at once and the asset
        // is not tried.
        if (FileUtils.isFileExist(finPath)) {
            try {
                File file = new File(finPath);
                return new FileInputStream(file);
            } catch (Exception e) {
                return null;
            }
        }
        {
            // Fallback when there is no cached file: read the bundled asset from bin/.
            finPath = "bin/" + path;
            AssetManager manager = Global.main.getAssets();
            try {
                return manager.open(finPath);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static byte[] getWebRes(String url, String key, String version) {
        byte[] result = loadFile(url);
        // A failed fetch returns null without calling updateVersion, so only a successful download
        // and save changes the recorded version.
        if (result != null) {
            VersionCompare.updateVersion(key, version);
        }
        return result;
    }

    public static boolean isFileRes(String path) {
        String finPath = resPath + path;
        return FileUtils.isFileExist(finPath);
    }

    public static byte[] loadFile(String url) {
        HttpURLConnection urlConnection = null;
        try {
            final URL urlObj = new URL(url);
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            urlConnection.setRequestProperty("Cache-control", "no-cache");
            // Any status other than 200 skips reading and returns null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte buffer[] = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, count);
                }
                outStream.close();
                inputStream.close();
                // The body is cached under resPath at the path derived from the URL. If saving
                // throws, the catch below turns that into a null result even though the download
                // succeeded.
                String finPath = Global.getPath(url);
                byte[] finData = outStream.toByteArray();
                writeFile(finPath, finData);
                return finData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    private static byte[] readInputStream(InputStream stream) {
        // A null stream, as returned when a lookup fails, passes through as null.
        if (stream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                outStream.write(buffer, 0, count);
            }
            // Closes the stream after a full read.
            stream.close();
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeFile(String path, byte[] data) {
        // The path is relative to resPath; FileUtils.writeFile creates missing folders and
        // overwrites any existing file.
        String finPath = resPath + path;
        FileUtils.writeFile(finPath, data);
    }
}
