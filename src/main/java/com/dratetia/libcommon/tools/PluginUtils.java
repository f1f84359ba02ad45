package com.dratetia.libcommon.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratetia.libcommon.base.IPluginLogic;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginUtils implements IPluginLogic {

    public static volatile PluginUtils pluginUtils;

    private static volatile IPluginLogic iPluginLogic;

    public static PluginUtils getInstance() {
        if (pluginUtils == null) {
            synchronized (PluginUtils.class) {
                if (pluginUtils == null) {
                    pluginUtils = new PluginUtils();
                }
            }
        }
        return pluginUtils;
    }

    volatile List<IStatistics> iStatistics;

    public List<IStatistics> getiStatistics() {
        if (iStatistics == null) {
            synchronized (this) {
                if (iStatistics == null) {
                    List<IStatistics> statistics = new ArrayList<>();
                    try {
                        LoadConfig.getInstance().loadConfig();
                        for (String class_name : LoadConfig.get_global_statistic()) {
                            try {
                                IStatistics obj = (IStatistics) IPluginFactory.newPluginNoParam(class_name);
                                statistics.add(obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    iStatistics = statistics;
                }
            }
        }
        return iStatistics;
    }


    public IPluginLogic getSDKPlugin() {
        if (iPluginLogic != null) {
            return iPluginLogic;
        }
        LoadConfig.getInstance().loadConfig();
        String class_name = LoadConfig.getInstance().get_sdk_plugin();
        if (TextUtils.isEmpty(class_name)) {
            return null;
        }
        try {
            iPluginLogic = (IPluginLogic) IPluginFactory.newPluginNoParam(class_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iPluginLogic;
    }


    @Override
    public void onAttachBaseContext(Application application, Context base) {
        setApplication(application);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onAttachBaseContext(application, base);
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        setApplication(application);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onApplicationCreate(application);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.initOnApplication(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate(Application application) {
        setApplication(application);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onTerminate(application);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().onConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onCreate(context, savedInstanceState);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onCreate(context, savedInstanceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onStart(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onStart(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onRestart(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onRestart(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onResume(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onResume(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onPause(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onPause(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onStop(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onStop(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onDestroy(context);
        }
        try {
            for (IStatistics obj : getiStatistics()) {
                if (obj == null) continue;
                obj.onDestroy(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Context context, Intent newIntent) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onNewIntent(context, newIntent);
        }
    }

    @Override
    public void onSaveInstanceState(Context context, Bundle outState) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onSaveInstanceState(context, outState);
        }
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onConfigurationChanged(context, newConfig);
        }
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().onActivityResult(context, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void init(Context context, IInitListener listener) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().init(context, listener);
        }
    }

    @Override
    public void login(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().login(context);
        }
    }

    @Override
    public void logout(Context context) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().logout(context);
        }
    }

    @Override
    public void pay(Context context, OrderInfo payParams, RoleInfo roleParams) {
        setApplication(context);
        if (getSDKPlugin() != null) {
            getSDKPlugin().pay(context, payParams, roleParams);
        }
        try {
            for (IStatistics obj : getInstance().getiStatistics()) {
                if (obj == null) continue;
                obj.onPayStar(payParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enterGame(Activity activity, RoleInfo params) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().enterGame(activity, params);
        }
        try {
            for (IStatistics obj : getInstance().getiStatistics()) {
                if (obj == null) continue;
                obj.onRoleEnterGame(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createNewRole(Activity activity, RoleInfo params) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().createNewRole(activity, params);
        }
        try {
            for (IStatistics obj : getInstance().getiStatistics()) {
                if (obj == null) continue;
                obj.onRoleCreate(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roleLevelUp(Activity activity, RoleInfo params) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().roleLevelUp(activity, params);
        }
    }

    @Override
    public void exitGame() {
        if (getSDKPlugin() != null) {
            getSDKPlugin().exitGame();
        }
    }

    @Override
    public void setLoginListener(ILoginListener mLoginListener) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().setLoginListener(mLoginListener);
        }
    }

    @Override
    public void setLogoutListener(ILogoutListener mLogoutListener) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().setLogoutListener(mLogoutListener);
        }
    }

    @Override
    public void setPayListener(IPayListener mPayListener) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().setPayListener(mPayListener);
        }
    }

    @Override
    public void setExitListener(IExitListener listener) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().setExitListener(listener);
        }
    }


    @Override
    public String getPid() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().getPid();
        }
        return "";
    }

    @Override
    public String getGid() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().getGid();
        }
        return "";
    }

    @Override
    public String getOAID() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().getOAID();
        }
        return "";
    }


    @Override
    public boolean shareEnable() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().shareEnable();
        }
        return false;
    }

    @Override
    public void share() {
        if (getSDKPlugin() != null) {
            getSDKPlugin().share();
        }
    }

    @Override
    public boolean ReviewEnable() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().ReviewEnable();
        }
        return false;
    }

    @Override
    public void openReview() {
        if (getSDKPlugin() != null) {
            getSDKPlugin().openReview();
        }
    }

    @Override
    public boolean forumEnable() {
        if (getSDKPlugin() != null) {
            return getSDKPlugin().forumEnable();
        }
        return false;
    }

    @Override
    public void openForum() {
        if (getSDKPlugin() != null) {
            getSDKPlugin().openForum();
        }
    }

    public void setApplication(Context context) {
        if (context == null) return;
        if (AppGlobals.getContext() == null) {
            AppGlobals.setContext(context);
        }
        if (context instanceof Application) {
            if (AppGlobals.getApplication() == null) {
                AppGlobals.init((Application) context);
            }
        } else if (context instanceof Activity) {
            if (AppGlobals.getApplication() == null) {
                AppGlobals.init(((Activity) context).getApplication());
            }
        }
    }

    @Override
    public void getProductDetails(List<String> productIdList, final CallBack<String> mCallBack) {
        if (getSDKPlugin() != null) {
            getSDKPlugin().getProductDetails(productIdList, mCallBack);
        }
    }

    @Override
    public void openUserCenter() {
        if (getSDKPlugin() != null) {
            getSDKPlugin().openUserCenter();
        }
    }

    @Override
    public void track(String key) {
        track(key, null);
    }

    @Override
    public void track(String key, Map<String, Object> args) {
        try {
            for (IStatistics obj : getInstance().getiStatistics()) {
                if (obj == null) continue;
                obj.onEvent(key, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
