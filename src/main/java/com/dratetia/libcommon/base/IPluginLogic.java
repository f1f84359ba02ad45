package com.dratetia.libcommon.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;

import java.util.List;
import java.util.Map;

public interface IPluginLogic {

    //分享组件是否有效
    public boolean shareEnable();

    //社区组件是否有效
    public boolean forumEnable();

    //审核服组件是否有效
    public boolean ReviewEnable();

    public void setLoginListener(ILoginListener loginListener);

    public void setLogoutListener(ILogoutListener logoutListener);

    public void setPayListener(IPayListener payListener);

    public void setExitListener(IExitListener exitListener);

    /*
     * 获取渠道Id
     */
    public String getPid();

    /*
     * 获取游戏id
     */
    public String getGid();

    /*
     * 获取OAID
     */
    public String getOAID();

    /*
    * 获取渠道商品信息
     */
    public void getProductDetails(List<String> goodsIdList, final CallBack<String> callBack);

    /*
     * 角色级别提升
     */
    public void roleLevelUp(final Activity activity, RoleInfo roleInfo);

    /*
     * 创建角色
     */
    public void createNewRole(final Activity activity, RoleInfo roleInfo);

    /*
     * 进入游戏
     */
    public void enterGame(final Activity activity, RoleInfo roleInfo);

    /*
     * 退出游戏
     */
    public void exitGame();

    //统计相关

    /*
     *统计事件
     */
    public void track(String event);

    public void track(String event, Map<String, Object> params);

    //生命周期
    public void onCreate(final Context context, Bundle savedInstanceState);

    public void onActivityResult(final Context context, int requestCode, int resultCode, Intent data);

    public void onNewIntent(final Context context, Intent intent);

    public void onStart(final Context context);

    public void onResume(final Context context);

    public void onPause(final Context context);

    public void onDestroy(final Context context);

    public void onStop(final Context context);

    public void onRestart(final Context context);

    public void onSaveInstanceState(final Context context, Bundle outState);

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public void onApplicationCreate(Application application);

    public void onConfigurationChanged(Configuration newConfig);

    public void onTerminate(Application app);

    public void onAttachBaseContext(Application app, Context base);

    public void onConfigurationChanged(final Context context, Configuration newConfig);

    //初始化接口
    public void init(Context context, IInitListener iInitListener);
    //登录接口
    public void login(Context context);
    //注销接口
    public void logout(Context context);
    //支付接口
    public void pay(Context context, OrderInfo orderInfo, RoleInfo roleInfo);

    public void share();

    public void openForum();

    public void openReview();

    public void openUserCenter();

}
