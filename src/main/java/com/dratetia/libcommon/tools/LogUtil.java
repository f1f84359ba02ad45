package com.dratetia.libcommon.tools;

import android.util.Log;

/**
 * The SDK's log: every message goes to logcat under one tag.
 */
public class LogUtil {
    private static final String TAG = "DrateTia";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** The messages that the app and SDK report as their steps. */
    public static void openLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
