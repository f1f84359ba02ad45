package com.dratetia.sdk.tools;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dratetia.fusionkitsdk.StringFog;

/**
 * 兼容通知
 */
public class NotificationCompatUtils {

    public static NotificationManager getManager(Context context) {
        NotificationManager manager = null;
        if (Build.VERSION.SDK_INT >= 23) {
            manager = context.getSystemService(NotificationManager.class);
        } else {
            manager = (NotificationManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public static boolean areNotificationsEnabled(Context context) {
        NotificationManager manager = getManager(context);
        if (manager == null)
            return true;
        boolean areEnabled = true;

        if (Build.VERSION.SDK_INT >= 24) {
            areEnabled = manager.areNotificationsEnabled();
        } else {
            areEnabled = true;
        }
        return areEnabled;
    }

}
