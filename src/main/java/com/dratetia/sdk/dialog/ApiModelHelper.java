package com.dratetia.sdk.dialog;

import android.app.NotificationChannel;
import android.view.WindowManager;

import com.dratetia.libcommon.tools.permissions.PermissionFragment;

public final class ApiModelHelper {

    private ApiModelHelper() {
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        return notificationChannel;
    }

    public static void requestPermissions(PermissionFragment fragment, String[] perms, int permissionReqCode) {
        fragment.requestPermissions(perms, permissionReqCode);
    }

    public static void setPreferredDisplayModeId(WindowManager.LayoutParams wl, int id) {
        wl.preferredDisplayModeId = id;
    }
}
