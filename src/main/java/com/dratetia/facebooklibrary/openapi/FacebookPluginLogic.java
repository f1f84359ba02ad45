/*
 * Implements the IStatistics hooks by forwarding a few of them to Facebook App Events, leaving the
 * rest empty. Each active method builds a fresh AppEventsLogger and logs a named event: a USD
 * purchase, app activation on create, a login on the login button, and a registration with a
 * running count. The onEvent method logs an arbitrary event and converts its Map parameters into a
 * Bundle. No fields hold state, and the registration counter persists between calls only through
 * SpUtils.
 */
package com.dratetia.facebooklibrary.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.SpUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookPluginLogic implements IStatistics {
    @Override
    public void setPayment(Context activity, String orderId, String productId, String productName, double price) {
        LogUtil.openLog(getClass().getName() + "setPayment:" + price);
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        // The currency is always USD, so price must already be in dollars; orderId, productId and
        // productName are accepted but never sent.
        logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));
    }

    @Override
    public void onLoginInter(String method) {

    }

    @Override
    public void onPayStar(OrderInfo orderInfo) {

    }

    @Override
    public void onPayfailed(String message) {

    }

    @Override
    public void onResume(Context activity) {

    }

    @Override
    public void onPause(Context activity) {

    }

    @Override
    public void initWithKeyAndChannelId(Application application, String appKey, String channel) {

    }

    @Override
    public void initOnApplication(Context activity) {

    }

    @Override
    public void onCreate(Context activity, Bundle savedInstanceState) {
        LogUtil.openLog(getClass().getName() + "onCreate");
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);

        // 记录激活事件
        logger.logEvent("fb_mobile_activate_app");

        // Two activation events under different names are logged back to back, so each onCreate
        // call adds one of each.
        logger.logEvent("FBSDKAppEventNameActivatedApp");
    }

    @Override
    public void onStart(Context activity) {

    }

    @Override
    public void onRestart(Context activity) {

    }

    @Override
    public void onStop(Context activity) {

    }

    @Override
    public void onDestroy(Context activity) {

    }

    @Override
    public void setEvent(String eventName) {

    }

    @Override
    public void setPaymentStart(String productId, String productName, String productType, float productPrice) {

    }

    @Override
    public void onRoleCreate(RoleInfo roleInfo) {

    }

    @Override
    public void onRoleEnterGame(RoleInfo roleInfo) {

    }

    @Override
    public void setRegisterWithAccountID(String userId) {

    }

    @Override
    public void setLoginSuccessBusiness(String userId) {
        
    }

    @Override
    public void exitSdk() {

    }

    @Override
    public void onLoginBtn(Context activity, String loginType) {
        LogUtil.openLog(getClass().getName() + "onLoginBtn:" + loginType);
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        // 记录登录事件
        logger.logEvent("fb_mobile_login");
    }

    @Override
    public void onRegisterInter(Context activity, String registerType) {
        LogUtil.openLog(getClass().getName() + "onRegisterInter:" + registerType);
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        // 记录注册完成事件
        logger.logEvent("fb_mobile_complete_registration");
        //累计成功注册次数
        try {
            int sumCount = 0;
            // The stored total is read with a default of 0. A non-Integer value is parsed from its
            // string form, and a parse failure leaves sumCount at 0, so counting restarts from 1.
            Object objSumCount = SpUtils.getValue("FBSDKAppEventNameCompletedRegistration", 0);
            try {
                if (objSumCount instanceof Integer)
                    sumCount = (Integer) objSumCount;
                else
                    sumCount = Integer.parseInt(String.valueOf(objSumCount));
            } catch (Exception e) {

            }
            // Example: a stored value of 4 becomes 5, which is sent as "count" and written back,
            // so the next registration reports 6.
            sumCount += 1;
            Bundle params = new Bundle();
            params.putInt("count", sumCount);
            // The event is logged before the new total is saved, so if the save throws, the event
            // has still gone out with the higher count.
            logger.logEvent("FBSDKAppEventNameCompletedRegistration", params);
            SpUtils.putValue("FBSDKAppEventNameCompletedRegistration", sumCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRegisterBtn(String registerType) {
        
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> bundle) {
        // Null or empty event names return before any logger is created.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // This hook receives no Context, so it uses the application-wide one from AppGlobals.
        AppEventsLogger logger = AppEventsLogger.newLogger(AppGlobals.getContext());
        Bundle params = new Bundle();
        // A null or empty map still logs the event, with an empty Bundle.
        if (bundle != null) {
            // 把Map<String, Object>拆解成Bundle
            if (!bundle.isEmpty()) {
                for (Map.Entry<String, Object> entry : bundle.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Null values are sent as empty strings, so the key still appears in the
                    // parameters.
                    if (value == null) {
                        params.putString(key, "");
                        continue;
                    }
                    if (value instanceof String) {
                        params.putString(key, (String) value);
                        continue;
                    }
                    if (value instanceof Integer) {
                        params.putInt(key, (Integer) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        params.putLong(key, (Long) value);
                        continue;
                    }
                    if (value instanceof Double) {
                        params.putDouble(key, (Double) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        params.putFloat(key, (Float) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        params.putBoolean(key, (Boolean) value);
                        continue;
                    }
                    // Any other type, such as Short or a nested collection, is sent as its
                    // String.valueOf text; for example, a Short 3 becomes "3".
                    params.putString(key, String.valueOf(value));
                }
            }
        }
        logger.logEvent(eventName, params);
    }
}
