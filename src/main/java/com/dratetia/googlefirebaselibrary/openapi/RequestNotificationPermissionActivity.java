/*
 * An activity with no layout that asks for POST_NOTIFICATIONS where the OS requires it, records a
 * grant in SpUtils, and finishes on every path: old API, already granted, or after the dialog
 * answers.
 */
package com.dratetia.googlefirebaselibrary.openapi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.SpUtils;

public class RequestNotificationPermissionActivity extends Activity {

    /**
     * Used to pick this request out in onRequestPermissionsResult.
     */
    private static final int REQ_NOTIFICATION_PERMISSION = 2024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndRequestPermission();
    }

    private void checkAndRequestPermission() {
        // Below API 33 (TIRAMISU), notification permission is not a runtime permission, so the
        // activity closes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 以下无需动态权限
            LogUtil.openLog("Android 12 及以下无需申请通知权限");
            finish();
            return;
        }

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // 已经授权
            finish();
        } else {
            // 弹出系统请求框
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQ_NOTIFICATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_NOTIFICATION_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // Only a grant is written; a denial writes nothing, so an earlier true stays
                // stored.
                SpUtils.putValue("onRequestPermissionsResult",true);
            }
            finish(); // 不管授权与否都关闭
        }
    }
}
