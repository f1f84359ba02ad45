package com.dratetia.libcommon.tools;

import android.content.pm.PackageInfo;

import com.dratetia.libcommon.global.AppGlobals;

/**
 * The running app's package name and version, read from the package manager.
 */
public class AppUtils {

    /** The app's PackageInfo, or null when the package manager does not know it. */
    public static PackageInfo getAppInfo() {
        try {
            return AppGlobals.getApplication().getPackageManager()
                    .getPackageInfo(getAppPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppPackageName() {
        return AppGlobals.getApplication().getPackageName();
    }

    public static int getAppVersionCode() {
        PackageInfo info = getAppInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getAppInfo();
        return info == null ? "" : info.versionName;
    }
}
