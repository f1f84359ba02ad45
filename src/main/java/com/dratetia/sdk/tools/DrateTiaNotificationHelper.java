package com.dratetia.sdk.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.SpUtils;

/**
 * 通知
 */
public class DrateTiaNotificationHelper {
    public static void checkAndRequestNotificationPermission(Activity activity) {
        try {
            boolean lastShowNoticePop = (boolean) SpUtils.getValue(StringFog.decrypt(new byte[]{},
                    new byte[]{}), false);
            if (lastShowNoticePop) return;

            boolean isEnable = true;
            if (Build.VERSION.SDK_INT >= 33) {
                //tiramisu
                isEnable = NotificationCompatUtils.areNotificationsEnabled(activity);
                if (!isEnable) {
                    goToRequestActivity(activity);
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                //nougat
                isEnable = NotificationCompatUtils.areNotificationsEnabled(activity);
                if (!isEnable) {
                    goToRequestActivity(activity);
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void goToRequestActivity(Activity activity) {
        try {
            Class<?> clsO = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(activity, clsO);
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
