/*
 * Wraps one named, app-private SharedPreferences file. Each getInstance call makes a new wrapper,
 * but wrappers with the same name read and write the same file. A missing key reads as -1 for an
 * int, and as false or the given default for a boolean.
 */
package com.dratetia.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratetia.libcommon.global.AppGlobals;

/**
 * Values kept in a named SharedPreferences file.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance(String name) {
        return getInstance(AppGlobals.getApplication(), name);
    }

    public static SPUtils getInstance(Context context, String name) {
        return new SPUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    /**
     * With isCommit the write is saved synchronously and is on disk when the call returns.
     * Otherwise apply saves it in the background, and the two-argument put always takes that path.
     */
    public void put(String key, boolean value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putBoolean(key, value);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
