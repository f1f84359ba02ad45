/*
 * Bridges the DrateTia statistics interface to the AppsFlyer SDK. initOnApplication configures
 * and starts the SDK, and the business callbacks turn logins, registrations, payments and role
 * actions into AppsFlyer in-app events. Many interface methods only write a log line. Because
 * start is told to wait for a customer user ID, the SDK holds the launch report until onLoginBtn
 * supplies that ID. Every call goes through the shared AppsFlyerLib singleton, and most are
 * wrapped in try/catch, so an SDK or serialization failure is printed rather than thrown to the
 * caller.
 */
package com.dratetia.appsflyerlibrary.openapi;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.dratetia.appsflyerlibrary.utils.FirstInstallUtil;
import com.dratetia.appsflyerlibrary.utils.LoadAppsFlyerConfig;
import com.dratetia.appsflyerlibrary.utils.OaidFetcher;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.SpUtils;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AppSflyerPluginLogic implements IStatistics {

    private String LOG_TAG = "AppSflyerPluginLogic";

    // ---------------- 统计初始化相关接口 ----------------

    @Override
    public void initWithKeyAndChannelId(Application application, String key, String channelId) {
        // Nothing is set up here; SDK setup happens only through initOnApplication.
        Log.i(LOG_TAG, "initWithKeyAndChannelId==>");
    }

    @Override
    public void initOnApplication(Context context) {
        Log.i(LOG_TAG, "initOnApplication==>");
        initSDK(context);
    }

    /**
     * 初始化SDK
     */
    private void initSDK(Context context) {
        // An exception in any step below aborts the remaining ones, so an init failure also skips
        // the sdk_loading and af_opened events.
        try {
            Log.i(LOG_TAG, "initSDK==>");

            // 开启 AF Debug 日志
            AppsFlyerLib.getInstance().setDebugLog(true);

            // On successful conversion data, the listener passes the OAID to AppsFlyer if
            // DrateTia already has it, and otherwise starts polling for it. The failure and
            // attribution callbacks do nothing.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    String oaid = DrateTiaImp.getInstance().getOAID();
                    // Each callback that finds no OAID creates a new OaidFetcher, so the isRunning
                    // guard in one fetcher does not stop a second poller from starting.
                    if(!TextUtils.isEmpty(oaid)){
                        AppsFlyerLib.getInstance().setOaidData(oaid);
                    }else{
                        // OAID 尚未就绪，轮询获取
                        new OaidFetcher().start();
                    }
                }
                @Override
                public void onConversionDataFail(String errorMessage) { }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) { }

                @Override
                public void onAttributionFailure(String errorMessage) { }
            };

            // 读取配置
            LoadAppsFlyerConfig.getInstance().loadConfig();
            // getInstance already loads the file when it first creates the instance, and the
            // loadConfig call above reads it again. The key is an empty string when the file or
            // the key is missing.
            String devKey = LoadAppsFlyerConfig.getInstance().getDevKey();
            // Logs only whether a key was found, never the key itself.
            Log.i(LOG_TAG, "devKey loaded:" + !TextUtils.isEmpty(devKey));

            // 初始化 AF
            AppsFlyerLib.getInstance().init(devKey, conversionListener, context);

            // 等待 customerUserId
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);

            // 启动 SDK
            AppsFlyerLib.getInstance().start(context, devKey, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.i(LOG_TAG, "Launch sent successfully, got 200 response code from server");
                }
                @Override
                public void onError(int errorCode, String errorDesc) {
                    // Launch errors are only logged; no retry is made here.
                    Log.e(LOG_TAG, "Launch failed to be sent:\n" +
                            "Error code: " + errorCode + "\n"
                            + "Error description: " + errorDesc);
                }
            });

            // AF: sdk_loading
            Map<String, Object> eventValues = new HashMap<>();
            // sdk_loading is sent on every initOnApplication call with an empty value map, and it
            // uses the global context rather than the one passed in.
            AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "sdk_loading", eventValues);
            Log.i(LOG_TAG, "sdk_loading==>");

            // AF: af_opened（首次安装）
            boolean firstInstall = FirstInstallUtil.checkAndMarkFirstInstall(AppGlobals.getContext());
            // checkAndMarkFirstInstall clears the stored flag the first time it returns true.
            // af_opened is therefore sent at most once per app data, and it is not sent again even
            // if the log call below throws.
            if (firstInstall) {
                Map<String, Object> openedValues = new HashMap<>();
                AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "af_opened", openedValues);
                Log.i(LOG_TAG, "af_opened==>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------- 账户/登录/注册/充值 等业务接口 ----------------

    @Override
    public void setRegisterWithAccountID(String accountID) {
        Log.i(LOG_TAG, "setRegisterWithAccountID==>");
    }

    @Override
    public void setLoginSuccessBusiness(String accountID) {
        Log.i(LOG_TAG, "setLoginSuccessBusiness==>");
    }

    @Override
    public void setPaymentStart(String orderID, String productName, String payType, float price) {
        Log.i(LOG_TAG, "setPaymentStart==>");
    }

    @Override
    public void onPayStar(OrderInfo info) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            // The order is serialized with fastjson and sent under payinfo in the
            // inpurchase_checkout event.
            eventValues.put("payinfo", JSON.toJSON(info));
            AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "inpurchase_checkout", eventValues);
            Log.i(LOG_TAG, "onPayStar==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayfailed(String payinfo) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            // The failure text is forwarded unchanged as payinfo.
            eventValues.put("payinfo", payinfo);
            AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "sdkpayfailed", eventValues);
            Log.i(LOG_TAG, "onPayfailed==>" + payinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPayment(Context context, String orderID, String productName, String payType, double price) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            // Currency is fixed to USD, so price is reported as a US-dollar amount in af_revenue;
            // for example, 4.99 is sent as 4.99 USD.
            eventValues.put("af_currency", "USD");
            eventValues.put("af_revenue", price);
            // Uses the caller's context rather than the global one.
            AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValues);
            Log.i(LOG_TAG, "setPayment==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEvent(String eventID) {
        Log.i(LOG_TAG, "setEvent==>");
    }

    @Override
    public void exitSdk() {
        Log.i(LOG_TAG, "exitSdk==>");
    }

    // ---------------- 生命周期 ----------------

    @Override
    public void onResume(Context context) {
        Log.i(LOG_TAG, "onResume==>");
    }

    @Override
    public void onStop(Context context) {
        Log.i(LOG_TAG, "onStop==>");
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onCreate==>");
    }

    @Override
    public void onStart(Context context) {
        Log.i(LOG_TAG, "onStart==>");
    }

    @Override
    public void onPause(Context context) {
        Log.i(LOG_TAG, "onPause==>");
        // This is the only lifecycle hook that forwards to the SDK; the others just log.
        AppsFlyerLib.getInstance().onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        Log.i(LOG_TAG, "onDestroy==>");
    }

    @Override
    public void onRestart(Context context) {
        Log.i(LOG_TAG, "onRestart==>");
    }

    // ---------------- 其他封装点 ----------------

    @Override
    public void onLoginInter(String userID) {
        Log.i(LOG_TAG, "onLoginInter==>");
    }

    @Override
    public void onLoginBtn(final Context context, final String userID) {
        // The three SDK calls sit in separate try blocks, so a failure in one does not skip the
        // others.
        try {
            // Supplies the customer user ID that initSDK told the SDK to wait for, which releases
            // the held launch report.
            AppsFlyerLib.getInstance().setCustomerIdAndLogSession(userID, context);
            Log.i(LOG_TAG, "setCustomerIdAndLogSession==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("user_id", userID);
            AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValues);
            Log.i(LOG_TAG, "AFInAppEventType.LOGIN==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets the same ID again without logging a session.
            AppsFlyerLib.getInstance().setCustomerUserId(userID);
            Log.i(LOG_TAG, "setCustomerUserId==>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterInter(Context context, String userID) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("af_customer_user_id", userID);
            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValues);
            Log.i(LOG_TAG, "AFInAppEventType.COMPLETE_REGISTRATION==>" + userID);

            // 累计注册次数
            int count = 0;
            // The running count is kept in SpUtils under completed_registration with a default of
            // 0. It may come back as an Integer, or as another type whose text is parsed.
            Object obj = SpUtils.getValue("completed_registration", 0);
            // A value that cannot be parsed leaves count at 0, so the count starts again at 1.
            try{
                if(obj instanceof Integer){
                    count = (Integer)obj;
                }else{
                    count = Integer.parseInt(String.valueOf(obj));
                }
            }catch(Exception e){}

            // Example: a stored 2 becomes 3, which is both sent as count and written back. On a
            // first registration the default 0 gives 1.
            count++;
            Map<String, Object> countValues = new HashMap<>();
            countValues.put("count", count);
            AppsFlyerLib.getInstance().logEvent(context, "completed_registration", countValues);
            // The count is saved after the event call, so if logEvent throws, the stored count
            // does not advance.
            SpUtils.putValue("completed_registration", count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterBtn(String userID) {
        Log.i(LOG_TAG, "onRegisterBtn==>");
    }

    @Override
    public void onRoleCreate(RoleInfo roleInfo) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            // The role is serialized with fastjson and sent under roleInfo; it is serialized a
            // second time for the log line.
            eventValues.put("roleInfo", JSON.toJSON(roleInfo));
            AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "create_role", eventValues);
            Log.i(LOG_TAG, "onRoleCreate==>" + JSON.toJSON(roleInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoleEnterGame(RoleInfo roleInfo) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("roleInfo", JSON.toJSON(roleInfo));
            // Uses the same payload shape as create_role but sends it under the event name
            // enter_game.
            AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), "enter_game", eventValues);
            Log.i(LOG_TAG, "onRoleEnterGame==>" + JSON.toJSON(roleInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(String eventName, Map<String, Object> dictionary) {
        // Null or empty names are dropped. The caller's map is passed straight to the SDK,
        // including when it is null.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(AppGlobals.getContext(), eventName, dictionary);
    }
}
