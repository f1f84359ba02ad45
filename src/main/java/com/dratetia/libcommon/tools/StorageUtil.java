package com.dratetia.libcommon.tools;

import android.content.Context;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.global.AppGlobals;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StorageUtil {

    public static String filename_default = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 存储数据，失败时返回 false
     */
    public synchronized static boolean saveData(String data) {
        return saveData(filename_default, data);
    }

    /**
     * 存储数据，失败时返回 false
     */
    public synchronized static boolean saveData(String filename, String data) {
        try (FileOutputStream fos = AppGlobals.getApplication().openFileOutput(filename, Context.MODE_PRIVATE)) {
            fos.write(data.getBytes());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取数据
     */
    public synchronized static String getDatas() {
        return getDatas(filename_default);
    }

    /**
     * 读取数据
     */
    public synchronized static String getDatas(String filename) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = AppGlobals.getApplication().openFileInput(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        if (fileInputStream == null) {
            return "";
        }
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
        String resultString = "";
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            char[] buffer = new char[1024];
            int count = reader.read(buffer);
            while (count != -1) {
                stringBuilder.append(buffer, 0, count);
                count = reader.read(buffer);
            }
        } catch (IOException e) {
            // 读取文件出错，返回已读到的内容
            resultString = stringBuilder.toString();
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + resultString);
            return resultString;
        } catch (Throwable e) {
            resultString = stringBuilder.toString();
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + resultString);
            return resultString;
        }
        resultString = stringBuilder.toString();
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + resultString);
        return resultString;
    }


}
