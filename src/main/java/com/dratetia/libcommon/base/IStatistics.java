package com.dratetia.libcommon.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;

import java.util.Map;

public interface IStatistics {

    public void onLoginInter(String acountID);

    /**
     * 统计用户注册接口
     * @param acountID
     */
    public void onRegisterInter(Context context, String acountID);

    public void onEvent(String id ,Map<String,Object> keyValues );

    public void onLoginBtn(Context context, String playerId );

    public void setLoginSuccessBusiness(String playerId);

    public void onRegisterBtn(String playerId);

    public void setRegisterWithAccountID(String playerId);

    public void onPayStar(OrderInfo orderInfo);

    public void onPayfailed(String errorMsg);

    public void setPayment(Context context, String orderNo, String money, String currency, double payType);

    public void setPaymentStart(String orderNo, String productId, String currency, float amount);

    public void onRoleCreate(RoleInfo roleInfo);

    public void onRoleEnterGame(RoleInfo roleInfo);

    public void setEvent(String eventId);

    /**
     * 初始化SDK
     *
     * @param cm
     * @param keyValues
     */
    public void initWithKeyAndChannelId(Application cm, String keyValues, String channelId);

    /**
     * 第三方统计SDK 如果有Application 的话，要在Appliaction 初始化的时候就开始init
     *
     * @param cm
     */
    public void initOnApplication(Context cm);
    /**
     * 退出sdk
     */
    public void exitSdk();

    public void onCreate(Context context, Bundle savedInstanceState);

    public void onPause(Context context);

    public void onDestroy(Context context);

    public void onStop(Context context);

    public void onRestart(Context context);

    public void onResume(Context context);

    public void onStart(Context context);


}
