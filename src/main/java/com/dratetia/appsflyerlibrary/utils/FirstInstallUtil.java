/*
 * Keeps a one-time first-launch flag in a private SharedPreferences file. The flag reads true
 * until it is marked, and checkAndMarkFirstInstall combines the read and the mark, so it returns
 * true only on the first call per app data.
 */
package com.dratetia.appsflyerlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstInstallUtil {

    private static final String PREFS_NAME = "first_install_prefs";
    private static final String KEY_FIRST_INSTALL = "is_first_install";

    /**
     * 判断是否第一次安装（第一次返回 true）
     *
     * @param context 上下文
     * @return true = 第一次安装，false = 不是第一次启动
     */
    public static boolean isFirstInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install or cleared app data counts as first.
        return sp.getBoolean(KEY_FIRST_INSTALL, true);
    }

    /**
     * 标记安装完成。
     *
     * 第一次安装成功时，调用此方法后会写入 is_first_install=false，
     * 避免之后重复记为首次安装。
     */
    public static void markInstallDone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a later
        // isFirstInstall call in the same process already sees false.
        sp.edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
    }

    /**
     * 便捷方法：
     * 一次性完成“判断是否首次 + 自动标记安装完成”逻辑。
     *
     * @param context 上下文
     * @return true = 当前是第一次安装（并且函数会自动标记安装完成，不需要再手动调用 markInstallDone）
     */
    public static boolean checkAndMarkFirstInstall(Context context) {
        boolean firstInstall = isFirstInstall(context);
        if (firstInstall) {
            markInstallDone(context);
        }
        return firstInstall;
    }
}
