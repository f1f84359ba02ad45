/*
 * Static file and HTTP helpers. makeDirs gets the parent folder from getFolderName and creates it,
 * and both write helpers call it before opening the file. I/O failures in the write helpers and in
 * close are rethrown as unchecked RuntimeException, so those helpers either return true or throw,
 * and never return false.
 */
package net.dorteria.sh.version;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

	public FileUtils() {

	}

	/**
	 * 追加文件：使用FileWriter
	 *
	 * @param path
	 * @param content
	 */
	public static boolean appendFile(File path, String content) {
		FileWriter writer = null;
		try {
			// 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
			makeDirs(path.getAbsolutePath());
			writer = new FileWriter(path, true);
			writer.write(content);
			return true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			close(writer);
		}
	}

	/**
	 * Null is ignored, so finally blocks can pass a stream that was never opened.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			}
		}
	}

	public static String getFolderName(String filePath) {
		if (isEmpty(filePath)) {
			return filePath;
		}
		// Keeps everything up to and including the last separator, e.g. /data/res/a.png becomes
		// /data/res/; a path with no separator comes back unchanged. The second pass covers '/'
		// where File.separator differs.
		int filePosi = filePath.lastIndexOf(File.separator);
		if (filePosi != -1) {
			filePath = filePath.substring(0, filePosi + 1);
		}
		filePosi = filePath.lastIndexOf("/");
		if (filePosi != -1) {
			filePath = filePath.substring(0, filePosi + 1);
		}

		return filePath;
	}

	public static boolean isBlank(String str) {
		return (str == null || str.trim().length() == 0);
	}

	public static boolean isEmpty(CharSequence str) {
		return (str == null || str.length() == 0);
	}

	public static boolean isFileExist(String filePath) {
		if (isBlank(filePath)) {
			return false;
		}
		File file = new File(filePath);
		return (file.exists() && file.isFile());
	}

	public static boolean makeDirs(String filePath) {
		String folderName = getFolderName(filePath);
		if (isEmpty(folderName)) {
			return false;
		}

		File folder = new File(folderName);
		// True when the folder already exists, or when mkdirs creates it along with any missing
		// parents.
		return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
	}

	public static String sendGetRequest(String urlString) throws Exception {
		URL url = new URL(urlString);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setRequestProperty("Cache-control", "no-cache");
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));
			String line = "";
			StringBuilder builder = new StringBuilder();
			// readLine drops line breaks, so a body with the lines "a" and "b" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			return builder.toString();
		} finally {
			// Runs on success and on failure; exceptions from connecting or reading still
			// propagate to the caller.
			close(reader);
			urlConn.disconnect();
		}
	}

	public static boolean writeFile(String path, byte[] data) {
		OutputStream stream = null;
		try {
			File file = new File(path);
			makeDirs(file.getAbsolutePath());
			// false truncates the file, so any previous content is replaced by data.
			stream = new FileOutputStream(file, false);
			stream.write(data, 0, data.length);
			stream.flush();
			return true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			close(stream);
		}
	}

}
