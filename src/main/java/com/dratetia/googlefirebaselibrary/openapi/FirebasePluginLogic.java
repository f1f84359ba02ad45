/*
 * Implements the IStatistics reporting interface by forwarding a handful of callbacks to Firebase
 * Analytics, while every other callback is left empty. The active callbacks are setPayment
 * (purchase), onCreate ("game_start"), onLoginBtn (login), onRegisterInter (sign-up plus a
 * persisted running count) and onEvent (any named event with a converted map). Each logging call
 * fetches FirebaseAnalytics.getInstance at the moment of logging, from either the Context passed
 * in or AppGlobals.getContext(). SpUtils is the only state shared between calls: it holds the
 * registration counter.
 */
package com.dratetia.googlefirebaselibrary.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class FirebasePluginLogic implements IStatistics {
    /**
     * Assigned in initOnApplication; the logging methods below obtain their instance from
     * FirebaseAnalytics.getInstance instead of reading this field.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    public FirebasePluginLogic() {
        super();
    }

    @Override
    public void initWithKeyAndChannelId(Application application, String gameCode, String channel) {

    }

    @Override
    public void setLoginSuccessBusiness(String userId) {


    }

    @Override
    public void setRegisterWithAccountID(String userId) {
    }

    @Override
    public void setPaymentStart(String proType, String proID, String currencyType, float currencyAmount) {
    }

    @Override
    public void setPayment(Context context,String orderID, String type, String proID, double currencyAmount) {
        LogUtil.openLog(getClass().getName() + "setPayment: " + currencyAmount);
        // Only orderID and currencyAmount reach the event; type and proID are not sent.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, orderID);
        params.putDouble(FirebaseAnalytics.Param.VALUE, currencyAmount);
        // The currency is fixed to "USD" whatever the type argument holds, so currencyAmount is
        // reported as a USD value.
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    @Override
    public void setEvent(String event) {
    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void exitSdk() {

    }

    @Override
    public void initOnApplication(Context applicationContext) {
        LogUtil.openLog(getClass().getName() + "initOnApplication");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        LogUtil.openLog(getClass().getName() + "onCreate");
        // Logged with no parameters every time the host calls onCreate, so one app run can log it
        // more than once.
        FirebaseAnalytics.getInstance(context).logEvent("game_start", null);
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onRestart(Context context) {

    }

    @Override
    public void onLoginBtn(Context context,String accid) {
        LogUtil.openLog(getClass().getName() + "onLoginBtn: " + accid);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN,null);

    }

    @Override
    public void onLoginInter(String accid) {

    }

    @Override
    public void onRegisterBtn(String accid) {

    }

    @Override
    public void onRegisterInter(Context context,String accid) {
        LogUtil.openLog(getClass().getName() + "onRegisterInter: " + accid);
        Bundle params = new Bundle();
        // METHOD is sent as an empty string, and register_time is the device clock in epoch
        // milliseconds.
        params.putString(FirebaseAnalytics.Param.METHOD, "");
        params.putLong("register_time", System.currentTimeMillis());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        try {
            int total = 0;
            // Reads the stored count with a default of 0. A non-Integer value is parsed from its
            // text, and if parsing throws, total stays 0. Example: a stored "4" becomes 4, the
            // event carries count 5, and 5 is written back.
            Object existing = SpUtils.getValue("completed_registration",0);
            try {
                if (existing instanceof Integer) {
                    total = (Integer) existing;
                } else {
                    total = Integer.parseInt(String.valueOf(existing));
                }
            } catch (Exception ignore) {}

            total += 1;
            Bundle bundle = new Bundle();
            bundle.putInt("count", total);
            // The counter event is logged through the global context rather than the one passed
            // in, and the new total is persisted only after this call returns.
            FirebaseAnalytics.getInstance(AppGlobals.getContext()).logEvent("completed_registration", bundle);
            SpUtils.putValue("completed_registration",total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayStar(OrderInfo order) {

    }

    @Override
    public void onPayfailed(String failedCode) {

    }

    @Override
    public void onRoleCreate(RoleInfo roleID) {

    }

    @Override
    public void onRoleEnterGame(RoleInfo roleID) {

    }

    @Override
    public void onEvent(String eventName, Map<String, Object> map) {
        // Null or empty names log nothing.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        Bundle bundle = new Bundle();

        // With a null or empty map, the event is still logged, with an empty Bundle.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                if (value == null) {
                    // Null values are kept as empty strings instead of being dropped.
                    bundle.putString(key, "");
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else {
                    // Any other type is sent as its String.valueOf text; for example, a Short 3
                    // becomes "3" and a List [1, 2] becomes "[1, 2]".
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        FirebaseAnalytics.getInstance(AppGlobals.getContext()).logEvent(eventName, bundle);
    }


}
