/*
 * Records uncaught exceptions as text files in the public Downloads folder and later uploads any
 * such files to a server, deleting each one once the server accepts it. setUpCrashHandler installs
 * the handler; on a crash it calls buildCrashInfo, then saveCrashInfoToDownloadFolder (MediaStore
 * from Android Q, a direct file write before that), then uploadCrashLogs, then exits.
 * uploadCrashLogs reads each matching file and hands it to the shared executor, which posts a
 * signed, key-sorted form body and checks both the HTTP status and a code in the JSON reply.
 * initializeExecutorService must run before any upload, because uploadFileToServerAsync submits to
 * that executor.
 */
package com.dratetia.libcommon.tools;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.xutils.BaseViewModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfoCollector {

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Built once, when the class is initialized, from BaseViewModel.baseHost; a later change to
     * that field does not reach this constant.
     */
    private static final String SERVER_URL = BaseViewModel.baseHost + StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * These fields hold the last value a getter produced; each getter prefers the DrateTiaConfig
     * value and falls back to ChannelConfig when the first is null or empty.
     */
    private String gameKey;
    private String pid;
    private String gid;
    private String mid;
    private String p_mid;


    public String getGameKey() {
        gameKey = !TextUtils.isEmpty(DrateTiaConfig.getXhGameKey()) ? DrateTiaConfig.getXhGameKey() : ChannelConfig.getXhGameKey();
        return gameKey;
    }

    public String getPid() {
        pid = !TextUtils.isEmpty(DrateTiaConfig.getXhPid()) ? DrateTiaConfig.getXhPid() : ChannelConfig.getXhPid();
        return pid;
    }

    /**
     * Each getter recomputes its field, so a value set here is replaced the next time getPid runs,
     * including during an upload.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGid() {
        gid = !TextUtils.isEmpty(DrateTiaConfig.getXhGid()) ? DrateTiaConfig.getXhGid() : ChannelConfig.getXhGid();
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMid() {
        mid = !TextUtils.isEmpty(DrateTiaConfig.getXhMid()) ? DrateTiaConfig.getXhMid() : ChannelConfig.getXhMid();
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getP_mid() {
        p_mid = !TextUtils.isEmpty(DrateTiaConfig.getXhPMid()) ? DrateTiaConfig.getXhPMid() : ChannelConfig.getXhPMid();
        return p_mid;
    }

    public void setP_mid(String p_mid) {
        this.p_mid = p_mid;
    }


    private static CrashInfoCollector instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the application
     * context is kept so that the singleton holds no reference to a short-lived Activity context.
     */
    public static synchronized CrashInfoCollector getInstance(Context context) {
        if (instance == null) {
            instance = new CrashInfoCollector(context.getApplicationContext());
        }
        return instance;
    }

    private Context context;
    private ExecutorService executorService;

    public CrashInfoCollector(Context context) {
        this.context = context;
    }

    public void initializeExecutorService() {
        // Three worker threads, so at most three uploads run at once; later files wait in the
        // pool's queue.
        executorService = Executors.newFixedThreadPool(3);
    }

    /**
     * The timestamp is taken once here and becomes part of the file name in either branch.
     */
    public void saveCrashInfoToDownloadFolder(String crashInfo) {
        String timestamp = getCurrentTimestamp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveCrashInfoToDownloadFolderMediaStore(crashInfo, timestamp);
        } else {
            saveCrashInfoToDownloadFolderLegacy(crashInfo, timestamp);
        }
    }

    private void saveCrashInfoToDownloadFolderMediaStore(String crashInfo, String timestamp) {
        ContentValues values = new ContentValues();
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + timestamp + StringFog.decrypt(new byte[]{}, new byte[]{}));
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The third entry places the new row under the Downloads directory, which is where
        // uploadCrashLogs later looks.
        values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Environment.DIRECTORY_DOWNLOADS);

        OutputStream outputStream = null;

        try {
            Uri uri = null;
            // MediaStore.Downloads exists only from Android Q, so the insert stays behind its own
            // version check even though the caller already checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }

            // If the insert returns null, nothing is written, but the debug message below is still
            // logged.
            if (uri != null) {
                outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    outputStream.write(crashInfo.getBytes());
                    outputStream.flush();
                }
            }

        } catch (IOException e) {
            // Only IOException is handled here; any other exception from the resolver passes up to
            // the caller.
            Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
                }
            }
        }


        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private void saveCrashInfoToDownloadFolderLegacy(String crashInfo, String timestamp) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + timestamp + StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Opened in append mode, so a second crash that produces the same timestamped name adds to
        // the existing file instead of replacing it.
        try (FileOutputStream fos = new FileOutputStream(file, true)) {
            fos.write(crashInfo.getBytes());
        } catch (IOException e) {
            Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
        }

        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + file.getAbsolutePath());
    }

    public void setUpCrashHandler() {
        // Replaces whatever default handler was set before, without passing the exception on to
        // it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            String crashInfo = buildCrashInfo(e);

            saveCrashInfoToDownloadFolder(crashInfo);

            uploadCrashLogs();

            // Ends the process with status 1 once the report is saved and its uploads have been
            // submitted.
            System.exit(1);
        });

        // Also runs at setup, so files left by earlier crashes are submitted at once; this blocks
        // the calling thread for about one second per matching file.
        uploadCrashLogs();
    }

    public String buildCrashInfo(Throwable e) {
        // The stack trace is printed into a StringWriter so that it can be joined into the report
        // text.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        // AppUtils.getAppInfo is called twice; when it returns null, the app-info part is empty
        // and the SDK version is left out as well. A null exception message appears as the text
        // "null".
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + getCurrentTime() + "\n" +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + getHardwareInfo() + "\n" +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + (AppUtils.getAppInfo() == null ? "" : (AppUtils.getAppInfo().toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + DrateTiaConfig.SDK_VERSION)) + "\n\n" +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + getAndroidVersion() + "\n" +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage() + "\n" +
                StringFog.decrypt(new byte[]{}, new byte[]{}) + sw.toString() +
                StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    private String getCurrentTime() {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault()).format(new Date());
    }

    private String getHardwareInfo() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.BRAND +
                StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.MODEL +
                StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.MANUFACTURER;
    }

    private String getAndroidVersion() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.VERSION.RELEASE +
                StringFog.decrypt(new byte[]{}, new byte[]{}) +
                Build.VERSION.SDK_INT +
                StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    private String getCurrentTimestamp() {
        return new SimpleDateFormat(StringFog.decrypt(new byte[]{}, new byte[]{}), Locale.getDefault()).format(new Date());
    }

    public void uploadCrashLogs() {
        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "");

        // listFiles returns null when the directory is missing or cannot be read, and the null
        // check below then makes this call do nothing.
        File[] files = downloadDir.listFiles((dir, name) -> name.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{})));

        if (files != null) {
            for (File file : files) {
                try {
                    String fileContent = readFileContent(file);

                    // Files are deleted only after a successful upload, so a failed file still
                    // matches the filter and is sent again on the next call.
                    uploadFileToServerAsync(fileContent, file);

                } catch (IOException e) {
                    Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + file.getName(), e);
                }

                try {
                    // Sleeps on the calling thread between submissions, which spreads out when the
                    // requests start.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
                }
            }
        }
    }

    /**
     * Rejoins lines with "\n" and ends with a newline, so "a\r\nb" becomes "a\nb\n".
     */
    private String readFileContent(File file) throws IOException {
        StringBuilder content = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line).append("\n");
            }
        }

        return content.toString();
    }

    private void uploadFileToServerAsync(String fileContent, File file) {
        // Needs initializeExecutorService to have run first; with a null executor this call throws
        // NullPointerException on the caller's thread.
        executorService.submit(() -> {

            boolean success = uploadFileToServer(fileContent);

            if (success) {
                Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                file.delete();
            } else {
                Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    private boolean uploadFileToServer(String fileContent) {
        HttpURLConnection connection = null;
        // Starts as true, and each failure path below sets it to false.
        boolean success = true;

        try {
            URL url = new URL(SERVER_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringFog.decrypt(new byte[]{}, new byte[]{}));
            connection.setDoOutput(true);
            connection.setRequestProperty(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

            HashMap<String, String> arguments = new HashMap<>();
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getPid());
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getGid());
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getP_mid());
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DrateTiaConfig.SDK_VERSION);
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), getMid());
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Seconds, not milliseconds: 12345678 ms becomes "12345".
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DeviceUtil.getDeviceID());
            // The report is URL-encoded before it goes into the map, because getDatasUrl joins the
            // values as they are.
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), URLEncoder.encode(fileContent.toString(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            // Java evaluates the arguments before put runs, so the signature is computed over the
            // map without its own entry.
            arguments.put(StringFog.decrypt(new byte[]{}, new byte[]{}), BaseViewModel.encodeMd5Parameter(arguments, getGameKey()));

            String datas = getDatasUrl(arguments);
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + datas);

            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = datas.getBytes(StringFog.decrypt(new byte[]{}, new byte[]{}));
                os.write(input, 0, input.length);
            }

            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + responseCode);
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + responseMessage);

            // Any status other than 200, including other 2xx codes, counts as failure, and the
            // body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + responseCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + responseMessage);
                return false;
            }

            try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                StringBuilder responseBody = new StringBuilder();
                String responseLine;

                while ((responseLine = br.readLine()) != null) {
                    responseBody.append(responseLine);
                }
                Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + responseBody.toString());

                // The reply must be JSON carrying an integer code equal to 200; a body that cannot
                // be parsed, or that lacks that key, raises JSONException and counts as failure.
                int serverCode = new JSONObject(String.valueOf(responseBody)).getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (serverCode != 200) {
                    success = false;
                }
            } catch (JSONException e) {
                success = false;
            }

        } catch (ConnectException | SocketTimeoutException e) {
            Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
            success = false;
        } catch (IOException e) {
            Log.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), e);
            success = false;
        } finally {
            if (connection != null) {
                // Disconnect runs on every path, including the early return after a non-200
                // status.
                connection.disconnect();
            }
        }

        return success;
    }

    // Joins the non-null entries as key/value pairs, sorted by key.
    public static String getDatasUrl(HashMap<String, String> map) {
        Set<String> keySet = map.keySet();
        List<String> list = new ArrayList<String>(keySet);

        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        // The loop runs map.size() times over the sorted copy; keys with null values add nothing.
        // Each pair is written as key, first separator, value, second separator, so the result
        // ends with the second separator. For keys "b" and "a", "a" is written first.
        for (int i = 0; i < map.size(); i++) {
            String key = list.get(i);
            Object value = map.get(list.get(i));
            if (value != null) {
                sb.append(key);
                sb.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                sb.append(value);
                sb.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return sb.toString();
    }

}
