package com.dratetia.sdk.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.database.DatabaseUtils;
import com.dratetia.sdk.BasePluginLogic;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.online.AppLifecycleCallbacks;
import com.dratetia.sdk.ui.pay.googlepay.GooglePlayBillingHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrateTiaSDKPluginLogic extends BasePluginLogic {


    private AppLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void onApplicationCreate(Application application) {
        //初始化本基础SDK
        DrateTiaConfig.getInstance();
        DrateTiaConfig.loadConfig();
        DatabaseUtils.initHelper(application, SDKConstants.USER_DATA_BASE);

        lifecycleCallbacks = new AppLifecycleCallbacks(application);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks.startTracking();
    }

    @Override
    public void onTerminate(Application application) {
        lifecycleCallbacks.stopTracking();
    }


    @Override
    public void onAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onCreate(Context activity, Bundle bundle) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setGameActivity((Activity) activity);
    }

    @Override
    public void onStart(Context context) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setGameActivity((Activity) context);
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle bundle) {

    }

    @Override
    public void onRestart(Context context) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setGameActivity((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setGameActivity((Activity) context);
    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onActivityResult(Context context, int i, int i1, Intent intent) {

    }

    @Override
    public void onNewIntent(Context context, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Context context, Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }


    @Override
    public void init(Context context, IInitListener iInitListener) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setiInitListener(iInitListener);
        super.init(context);
    }

    @Override
    public void login(Context context) {
        if (SDKManager.getInstance().isLogin())
            return;
        super.login(context);
    }

    @Override
    public void logout(Context context) {
        BasePluginLogic.logout();
    }

    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setOrderInfo(orderInfo);
        sdkManager.setRoleInfo(roleInfo);
        super.pay();
    }

    @Override
    public void enterGame(Activity context, RoleInfo roleInfo) {
        SDKManager.getInstance().setRoleInfo(roleInfo);
        SDKManager.getInstance().hideMarqueeView();
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.enterGame);
    }

    @Override
    public void createNewRole(Activity context, RoleInfo roleInfo) {
        SDKManager.getInstance().setRoleInfo(roleInfo);
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.roleCreate);

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                DrateTiaImp.getInstance().track(StringFog.decrypt(new byte[]{
                }, new byte[]{
                }));
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                DrateTiaImp.getInstance().track(StringFog.decrypt(new byte[]{

                }, new byte[]{
                }));
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void roleLevelUp(Activity context, RoleInfo roleInfo) {
        SDKManager.getInstance().setRoleInfo(roleInfo);
        commitRoleInfo(roleInfo, SDKConstants.RoleAction.roleUplevel);
    }

    @Override
    public void exitGame() {
        super.exitGame();
    }

    @Override
    public void share() {

    }

    @Override
    public void openForum() {

    }

    @Override
    public void openReview() {

    }

    @Override
    public void track(String eventName) {

    }

    @Override
    public void track(String eventName, Map<String, Object> eventProperties) {

    }

    @Override
    public void setLoginListener(ILoginListener iLoginListener) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setLoginListener(iLoginListener);
    }

    @Override
    public void setLogoutListener(ILogoutListener iLogoutListener) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setLogoutListener(iLogoutListener);
    }

    @Override
    public void setPayListener(IPayListener iPayListener) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setPayListener(iPayListener);
    }

    @Override
    public void setExitListener(IExitListener iExitListener) {
        SDKManager sdkManager = SDKManager.getInstance();
        sdkManager.setiExitListener(iExitListener);
    }


    @Override
    public String getPid() {
        return DrateTiaConfig.getXhPid();
    }

    @Override
    public String getGid() {
        return DrateTiaConfig.getXhGid();
    }

    @Override
    public void getProductDetails(List<String> productIds, CallBack<String> callBack) {
        if(productIds!=null){
             LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{ })+productIds.toString());
        }

        GooglePlayBillingHelper.getInstance().queryProductDetails(productIds, callBack);
    }

    @Override
    public void openUserCenter() {
        if (!SDKManager.getInstance().isLogin()) {
            return;
        }

        //我的页面
        DialogManager.getInstance().showUserCenter();
    }

    @Override
    public boolean forumEnable() {
        return false;
    }

    @Override
    public boolean shareEnable() {
        return false;
    }

    @Override
    public boolean ReviewEnable() {
        return false;

    }

}
