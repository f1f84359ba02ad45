/*
 * Polls DrateTia for the OAID on the main thread and hands it to AppsFlyer once it is non-empty.
 * start runs the task immediately, and each miss schedules it again two seconds later until
 * MAX_RETRY misses have occurred. stop clears the running flag and removes any pending post.
 */
package com.dratetia.appsflyerlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.dratetia.libcommon.api.DrateTiaImp;

public class OaidFetcher {

    private static final long INTERVAL = 2000; // 2 秒
    private static final int MAX_RETRY = 30;   // 最多 30 次

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int retryCount = 0;
    private boolean isRunning = false;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            String oaid = DrateTiaImp.getInstance().getOAID();

            if (!TextUtils.isEmpty(oaid)) {
                // 拿到 OAID，设置给 AF
                AppsFlyerLib.getInstance().setOaidData(oaid);
                stop();
                return;
            }

            // 未拿到，继续轮询
            retryCount++;
            // Example: the immediate run plus 29 delayed runs gives at most 30 checks, the last
            // about 58 seconds after start. The 30th miss makes retryCount 30 and ends polling.
            if (retryCount < MAX_RETRY) {
                handler.postDelayed(this, INTERVAL);
            } else {
                stop(); // 超过最大次数，停止
            }
        }
    };

    /**
     * 启动轮询
     */
    public void start() {
        // Guards only against a second start on this instance while it is polling. After stop it
        // can be started again with the count reset.
        if (isRunning) return;
        isRunning = true;
        retryCount = 0;
        handler.post(task);
    }

    /**
     * 停止轮询
     */
    public void stop() {
        isRunning = false;
        handler.removeCallbacks(task);
    }

}
