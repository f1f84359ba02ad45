package com.dratetia.sdk.online;

import android.os.Handler;
import android.os.Looper;

import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.IdAuthPping;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.ReportOnlineDurationViewModel;

public class OnlineTracker {

    private static final int REPORT_INTERVAL = 3 * 60 * 1000; // 3分钟

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isForeground = false; // 前后台
    private boolean isTracking = false;

    private ReportOnlineDurationViewModel reportOnlineDurationViewModel;


    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (isForeground && isTracking) {
                reportToServer();
                handler.postDelayed(this, REPORT_INTERVAL);
            }
        }
    };

    /**
     * 开始跟踪在线时长
     */
    public void startTracking() {
        Bus.getDefault().register(this);
        if (!isTracking) {
            isTracking = true;
            if (isForeground) {
                handler.post(reportTask);
            }
        }
    }

    /**
     * 停止跟踪在线时长
     */
    public void stopTracking() {
        Bus.getDefault().unregister(this);
        isTracking = false;
        handler.removeCallbacks(reportTask);
    }

    /**
     * 应用切到前台
     */
    public void onAppForegrounded() {
        isForeground = true;
        if (isTracking) {
            handler.post(reportTask);
        }
    }

    /**
     * 应用切到后台
     */
    public void onAppBackgrounded() {
        isForeground = false;
        handler.removeCallbacks(reportTask);
    }
    @BusReceiver(mode = Bus.EventMode.Main)
    public void onIdAuthPping(IdAuthPping idAuthPping){
        if (idAuthPping==null)
            return;
        if(idAuthPping.code != SDKConstants.Codes.success){
            return;
        }
        SDKManager.getInstance().setIdAuthPping(idAuthPping);
        if(!idAuthPping.data.enter_game){
            //中断操作
            DialogStack.closeAll(SDKManager.getInstance().getGameActivity());
            DialogManager.getInstance().showDurationTips(idAuthPping.data.msg);
        }
    }


    private void reportToServer() {
        reportOnlineDurationViewModel = new ReportOnlineDurationViewModel();
        reportOnlineDurationViewModel.loadDatas();
    }


}
