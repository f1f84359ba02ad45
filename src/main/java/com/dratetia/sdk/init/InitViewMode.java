package com.dratetia.sdk.init;

import android.app.Activity;
import android.app.AlertDialog;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.constants.SDKConstants;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitViewMode extends BaseViewModel<InitBean> {

    public InitViewMode() {
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = this.addCommonParams(new HashMap<>());
        this.setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.addParams(params);
    }

    @Override
    public void loadDatas() {
        // ignore repeated requests while one is in flight
        if (this.isInitializing) return;
        this.isInitializing = true;
        post(this);
    }

    private boolean isInitializing = false;

    @Override
    public void onSuccess(InitBean response) {
        isInitializing = false;
        handleInit(response);

    }

    @Override
    public void onError(String errorMsg) {
        isInitializing = false;
        handleInitFail(errorMsg);
    }

    private static final int MAX_RETRY_COUNT = 3;
    private int retryCount = 0;

    private void handleInit(InitBean response) {
        Bus.getDefault().post(response);
        getMainHandler().post(() -> {
            IInitListener initListener = SDKManager.getInstance().getiInitListener();
            if (initListener == null) return;

            if (response.code != SDKConstants.Codes.success) {
                handleInitFail(response.msg);
                return;
            }

            retryCount = 0;
            SDKManager.getInstance().setInitBean(response);
            SDKManager.getInstance().handleInitInfo(response);
            initListener.onInitSuccess();
        });
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                DrateTiaImp.getInstance().track(StringFog.decrypt(new byte[]{}, new byte[]{}));
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInitFail(String errorMsg) {
        getMainHandler().post(() -> {
            IInitListener initListener = SDKManager.getInstance().getiInitListener();
            if (initListener != null) {
                initListener.onInitFailed(errorMsg);
            }

            // retry automatically a few times, then let the user decide
            retryCount++;
            if (retryCount < MAX_RETRY_COUNT) {
                retryInit();
            } else {
                showRetryDialog(errorMsg);
            }
        });
    }

    private void retryInit() {
        try {
            DrateTiaImp.getInstance().init(SDKManager.getInstance().gameActivity,
                    SDKManager.getInstance().getiInitListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRetryDialog(String errorMsg) {
        Activity activity = SDKManager.getInstance().gameActivity;
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(ResourcesUtil.getString(AppGlobals.getApplication(), ResourcesUtil.getStringId(AppGlobals.getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{}))))
                    .setMessage(ResourcesUtil.getString(AppGlobals.getApplication(), ResourcesUtil.getStringId(AppGlobals.getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{}))))
                    .setCancelable(false)
                    .setPositiveButton(ResourcesUtil.getString(AppGlobals.getApplication(), ResourcesUtil.getStringId(AppGlobals.getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{}))), (dialog, which) -> {
                        retryCount = 0;
                        retryInit();
                    })
                    .setNegativeButton(ResourcesUtil.getString(AppGlobals.getApplication(), ResourcesUtil.getStringId(AppGlobals.getApplication(), StringFog.decrypt(new byte[]{}, new byte[]{}))), (dialog, which) -> {
                        try {
                            SDKManager.getInstance().getGameActivity().finishAffinity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).show();


        }
    }

}
