package com.dratetia.libcommon.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.base.IPluginLogic;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.ChannelConfig;
import com.dratetia.libcommon.tools.CrashInfoCollector;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.libcommon.tools.ReflectUtil;
import com.dratetia.libcommon.tools.ThrottleUtil;
import com.dratetia.libcommon.xbus.Bus;

import java.util.List;
import java.util.Map;

public class DrateTiaImp implements IPluginLogic {

    public static DrateTiaImp drateTiaImp;

    public static DrateTiaImp getInstance() {
        if (drateTiaImp == null)
            synchronized (DrateTiaImp.class) {
                if (drateTiaImp == null) {
                    drateTiaImp = new DrateTiaImp();
                }
            }
        return drateTiaImp;
    }

    @Override
    public void onApplicationCreate(Application application) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        DrateTiaConfig.getInstance();
        DrateTiaConfig.loadConfig();
        ChannelConfig.getInstance().loadConfig();
        PluginUtils.getInstance().onApplicationCreate(application);
        CrashInfoCollector.getInstance(application).initializeExecutorService();
        CrashInfoCollector.getInstance(application).setUpCrashHandler();
        Bus.getDefault().register(this);
        PreRegister(application);
    }

    // Hands the application to an optional singleton, if its class is on the classpath.
    private static void PreRegister(Application application) {
        if (ReflectUtil.classExists(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            ReflectUtil.callSingletonMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), new Class[]{Application.class}, new Object[]{application});
        }
    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onAttachBaseContext(application, base);
    }

    @Override
    public void onTerminate(Application application) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onTerminate(application);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onCreate(context, savedInstanceState);
    }

    @Override
    public void onStart(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onStart(context);
    }

    @Override
    public void onRestart(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onRestart(context);
    }

    @Override
    public void onResume(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onResume(context);
    }

    @Override
    public void onPause(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onPause(context);
    }

    @Override
    public void onStop(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onStop(context);
    }

    @Override
    public void onDestroy(Context context) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onDestroy(context);
        Bus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onNewIntent(context, intent);
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onSaveInstanceState(context, outState);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onConfigurationChanged(context, newConfig);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void init(Context context, IInitListener listener) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().init(context, listener);
    }

    @Override
    public void login(Context context) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().login(context);
    }

    @Override
    public void logout(Context context) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().logout(context);
    }

    @Override
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (orderInfo == null) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + orderInfo.toString());
        PluginUtils.getInstance().pay(context, orderInfo, roleInfo);
    }

    @Override
    public void enterGame(Activity context, RoleInfo roleInfo) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (roleInfo == null) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + roleInfo.toString());
        PluginUtils.getInstance().enterGame(context, roleInfo);
    }

    @Override
    public void createNewRole(Activity context, RoleInfo roleInfo) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (roleInfo == null) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + roleInfo.toString());
        PluginUtils.getInstance().createNewRole(context, roleInfo);
    }

    @Override
    public void roleLevelUp(Activity context, RoleInfo roleInfo) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (roleInfo == null) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + roleInfo.toString());
        PluginUtils.getInstance().roleLevelUp(context, roleInfo);
    }

    @Override
    public void exitGame() {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().exitGame();
    }

    @Override
    public void setLoginListener(ILoginListener listener) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().setLoginListener(listener);
    }

    @Override
    public void setLogoutListener(ILogoutListener listener) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().setLogoutListener(listener);
    }

    @Override
    public void setPayListener(IPayListener listener) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().setPayListener(listener);
    }

    @Override
    public void setExitListener(IExitListener listener) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().setExitListener(listener);
    }

    @Override
    public String getPid() {
        return PluginUtils.getInstance().getPid();
    }

    @Override
    public String getGid() {
        return PluginUtils.getInstance().getGid();
    }

    @Override
    public String getOAID() {
        return PluginUtils.getInstance().getOAID();
    }

    @Override
    public boolean shareEnable() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return PluginUtils.getInstance().shareEnable();
    }

    @Override
    public void share() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().share();
    }

    @Override
    public boolean ReviewEnable() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return PluginUtils.getInstance().ReviewEnable();
    }

    @Override
    public void openReview() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().openReview();
    }

    @Override
    public boolean forumEnable() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return PluginUtils.getInstance().forumEnable();
    }

    @Override
    public void openForum() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().openForum();
    }

    @Override
    public void getProductDetails(List<String> productIds, CallBack<String> callBack) {
        if (ThrottleUtil.shouldThrottle(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (productIds == null) {
            return;
        }
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + productIds.toString());
        PluginUtils.getInstance().getProductDetails(productIds, callBack);
    }

    @Override
    public void openUserCenter() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PluginUtils.getInstance().openUserCenter();
    }

    @Override
    public void track(String eventName) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + eventName);
        PluginUtils.getInstance().track(eventName);
    }

    @Override
    public void track(String eventName, Map<String, Object> params) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + eventName +
                StringFog.decrypt(new byte[]{}, new byte[]{}) +
                (params == null ? StringFog.decrypt(new byte[]{}, new byte[]{}) : params.toString()));
        PluginUtils.getInstance().track(eventName, params);
    }

}
