/*
 * Keeps the SDK's process-wide state in one lazily created singleton: the host activity, the init
 * and login responses, the decoded user info, the order and role info, and the callbacks the game
 * registers. Init data comes in through setInitBean and handleInitInfo, which decode device data,
 * schedule a device log upload and set up Google Play Billing. Login responses go through
 * handleLoginSuccess, which sets the login flag, saves the token and user info, notifies the login
 * listener and sends statistics and tracking events. Billing results reach the pay listener only
 * while logged in, and successful purchases are also uploaded to the server and reported.
 * setGameActivity has to be called first, because the init, login and billing paths all use the
 * stored activity.
 */
package com.dratetia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.listener.ISwitchAccountListener;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.model.UserInfo;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.tools.UserDatabaseHelper;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.sdk.bean.Device;
import com.dratetia.sdk.bean.ExitGameBean;
import com.dratetia.sdk.bean.IdAuthPping;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.OrderBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.bean.uploadToServer;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.PopupDialog;
import com.dratetia.sdk.init.DeviceLogViewModel;
import com.dratetia.sdk.marquee.MarqueeTextManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.DrateTiaNotificationHelper;
import com.dratetia.sdk.tools.HttpApi;
import com.dratetia.sdk.tools.SPUtils;
import com.dratetia.sdk.ui.pay.googlepay.GooglePlayBillingHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDKManager {
    /**
     * Created on first use by getInstance and shared by every caller, including the nested billing
     * callbacks that read it back through getInstance.
     */
    public static volatile SDKManager instance;
    public Handler mainHandler;
    public Activity gameActivity;
    /**
     * Set by handleLoginSuccess on a success code; it stops repeat login handling and gates both
     * billing callbacks in initGoogleService.
     */
    private boolean isLogin = false;
    private Uinfo uinfo;
    public OrderInfo orderInfo;
    public RoleInfo roleInfo;
    public IInitListener iInitListener;
    private IPayListener payListener;
    public ILoginListener loginListener;
    public ISwitchAccountListener switchAccountListener;
    public ILogoutListener logoutListener;
    public IExitListener iExitListener;
    /**
     * Static, so every reference sees the init data last accepted by setInitBean;
     * handleLoginSuccess reads data.is_zy_pay from it.
     */
    public static InitBean initBean;
    public ImageView iv_gift_icon;
    public boolean isAdult;
    public boolean isRealname;
    private PopupDialog popupDialog;
    private IdAuthPping idAuthPping;
    public LoginBean loginBean;
    /**
     * Filled only by setInitBean, by decoding the encrypted device string carried in the init
     * data.
     */
    private Device device;
    public ExitGameBean mExitGameBean;
    public SdkUser sdkUser;
    private UserDatabaseHelper userDatabaseHelper;
    public List<SdkUser> allSDKUsers;


    /**
     * Package-private, so code outside this package gets the shared object only through
     * getInstance.
     */
    SDKManager() {
    }

    /**
     * Synchronized so two threads that call it at the same moment cannot each create their own
     * object.
     */
    public static synchronized SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }


    /**
     * Created lazily and bound to the main looper, so any Runnable posted through it runs on the
     * UI thread.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    public Activity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public InitBean getInitBean() {
        return initBean;
    }

    public void setInitBean(InitBean initBean) {
        // If any link in this chain is null the call does nothing, and the init data and device
        // accepted earlier stay in place.
        if (initBean == null || initBean.data == null || initBean.data.common == null || initBean.data.common.device == null) {
            return;
        }
        this.initBean = initBean;
        // Decodes the encrypted device field with the game key from DrateTiaConfig, then parses
        // the resulting JSON text into a Device with fastjson.
        this.device = JSONObject.parseObject(EncryptUtils.decodeString(initBean.data.common.device, DrateTiaConfig.getXhGameKey()), Device.class);
    }

    public Device getDevice() {
        return device;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    /**
     * Needs a non-null bean with non-null data; it saves the access token so getLasetToken returns
     * it later, even after a restart.
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        SpUtils.putValue(SDKConstants.token, loginBean.data.access_token);
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + getUinfoJson(loginBean.data.uinfo));

        // Decodes the same encrypted user info three times: once for the log, once for the
        // in-memory Uinfo, and once for the stored JSON that getLasetUinfo reads back.
        uinfo = new Uinfo().parseUinfo(getUinfoJson(loginBean.data.uinfo));
        SpUtils.putValue(SDKConstants.uinfo, getUinfoJson(loginBean.data.uinfo));

    }

    public String getUinfoJson(String uinfo) {
        // Both the device and user-info payloads are decoded with this same game key.
        return EncryptUtils.decodeString(uinfo, DrateTiaConfig.getXhGameKey());
    }

    /**
     * Updates the in-memory user and the stored JSON together, so getUinfo and getLasetUinfo agree
     * afterwards.
     */
    public void setUinfo(String str) {
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + getUinfoJson(str));
        Uinfo uinfo = new Uinfo().parseUinfo(getUinfoJson(str));
        SpUtils.putValue(SDKConstants.uinfo, getUinfoJson(str));
        this.uinfo = uinfo;
    }

    public Uinfo getUinfo() {
        return uinfo;
    }


    public Uinfo getLasetUinfo() {
        // Defaults to an empty string when nothing has been stored; what that parses to is decided
        // by Uinfo.parseUinfo.
        String json = (String) SpUtils.getValue(SDKConstants.uinfo, "");
        return new Uinfo().parseUinfo(json);
    }


    public String getLasetToken() {
        // Returns the token saved by setLoginBean or setLasetToken, or an empty string if neither
        // has run.
        return (String) SpUtils.getValue(SDKConstants.token, "");
    }

    public void setLasetToken(String token) {
        SpUtils.putValue(SDKConstants.token, token);
    }

    public IInitListener getiInitListener() {
        return iInitListener;
    }

    public void setiInitListener(IInitListener iInitListener) {
        this.iInitListener = iInitListener;
    }

    public ILoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public ISwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public void setSwitchAccountListener(ISwitchAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    public IPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public ILogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public IExitListener getiExitListener() {
        return iExitListener;
    }

    public void setiExitListener(IExitListener iExitListener) {
        this.iExitListener = iExitListener;
    }


    /**
     * Handles only the first accepted login; once isLogin is true, later calls return at once
     * until something calls setLogin(false).
     */
    public void handleLoginSuccess(LoginBean loginBean) {
        // 检查是否已经调用过onLoginSuccess,如果是，则直接返回
        if (isLogin()) {
            return;
        }
        // Open SDK dialogs are closed before the result is reported, whether it is a success or a
        // failure.
        DialogStack.closeAll(getInstance().getGameActivity());
        // A null response is reported to the game as a failure with an empty message.
        if (loginBean == null) {
            if (loginListener != null) {
                loginListener.onLoginFailed("");
            }
        } else {
            if (loginBean.getCode().intValue() == SDKConstants.Codes.success) {
                // setLoginBean must run before the listener is built, because getUinfo only holds
                // the uid once setLoginBean has parsed it.
                setLogin(true);
                setLoginBean(loginBean);
                if (loginListener != null) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setToken(loginBean.data.access_token);
                    userInfo.setUid(getUinfo().uid);
                    loginListener.onLoginSuccess(userInfo);
                }
                // The registration report is sent only when the server's auth_type equals one
                // fixed value; other logins skip it.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(loginBean.data.auth_type)) {
                    try {
                        Uinfo uinfo=getInstance().getUinfo();
                        JSONObject paraints = new JSONObject();
                        paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uinfo);
                        // Null plugins are skipped; an exception in one plugin ends this loop but
                        // is caught, so the rest of the login flow still runs.
                        for (IStatistics statistics : PluginUtils.getInstance().getiStatistics()) {
                            if (statistics == null) {
                                continue;
                            } else {
                                statistics.onRegisterInter(getGameActivity(), paraints.toJSONString());
                            }
                        }
                        //注册和创建上报
                        HttpApi.behaviorReporting(null, StringFog.decrypt(new byte[]{}, new byte[]{}), paraints.toJSONString());
                        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + paraints.toJSONString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //登录按钮
                try {
                    // Every statistics plugin is given the new user's uid as a string; a null uid
                    // throws here and is caught by the handler below.
                    for (IStatistics statistics : PluginUtils.getInstance().getiStatistics()) {
                        if (statistics == null) {
                            continue;
                        } else {
                            statistics.onLoginBtn(getGameActivity(), getInstance().getUinfo().uid.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //查询订阅
                try {
                    // Existing purchases are queried only when is_zy_pay is not 1; a missing init
                    // bean throws here and is caught, so the query is skipped.
                    if (getInitBean().data.is_zy_pay != 1) {
                        GooglePlayBillingHelper.getInstance().queryPurchases();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checks the notification permission on each successful login, using the stored
                // activity.
                DrateTiaNotificationHelper.checkAndRequestNotificationPermission(getGameActivity());

                // 仅在第 2-7、14、30 天登录时上报登录天数事件
                try {
                    // A one-off single-thread executor keeps the tracking call off the caller's
                    // thread; shutdown below still lets the queued task finish.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        int loginDay = loginBean.data.login_day;
                        // For example, login_day 1 gives false, 5 gives true, 8 gives false, 14
                        // gives true and 30 gives true, so days 2 to 7, 14 and 30 are reported.
                        boolean isKeyDay = (loginDay > 1 && loginDay <= 7) || loginDay == 14 || loginDay == 30;
                        if (isKeyDay) {
                            Map<String, Object> props = new HashMap<>();
                            props.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loginDay);
                            // The event name puts the day number between a fixed prefix and
                            // suffix, so each key day gets its own event name.
                            String eventName = StringFog.decrypt(new byte[]{}, new byte[]{})
                                    + loginDay
                                    + StringFog.decrypt(new byte[]{}, new byte[]{});
                            DrateTiaImp.getInstance().track(eventName, props);
                        }
                    });
                    // Stops new tasks from being accepted and lets the thread end once the one
                    // queued task has run.
                    executor.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Unlike the key-day event, this event is tracked on every successful login,
                    // on its own worker thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        DrateTiaImp.getInstance().track(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    });
                    executor.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-success code leaves isLogin false, so a later login response will still be
                // handled.
                if (loginListener != null) {
                    loginListener.onLoginFailed(loginBean.getMsg());
                }
            }
        }

    }


    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }


    public void setmExitGameBean(ExitGameBean mExitGameBean) {
        this.mExitGameBean = mExitGameBean;
    }

    public ExitGameBean getmExitGameBean() {
        return mExitGameBean;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setIdAuthPping(IdAuthPping idAuthPping) {
        this.idAuthPping = idAuthPping;
    }


    /**
     * Does nothing when no pay listener is registered.
     */
    public void handlePayResult(boolean success, OrderBean orderBean) {
        if (getPayListener() == null) {
            return;
        }
        // Falls back to an empty order number when the bean or its data is null.
        String orderNo = orderBean != null && orderBean.data != null ? orderBean.data.my_order_no : "";
        if (success) {
            // The second argument is the bean's string form, which becomes the text "null" if
            // success is true but the bean is null.
            getPayListener().onSuccess(orderNo, String.valueOf(orderBean));
        } else {
            // Any failure is passed on as a cancel, not as onFailed.
            getPayListener().onCancel(orderNo);
        }
    }


    /**
     * Reads no field of the bean it is given; it starts the device log upload and the billing
     * setup.
     */
    public void handleInitInfo(InitBean initBean) {


        //上传设备信息到日志平台
        getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceLogViewModel viewModel = new DeviceLogViewModel();
                viewModel.setContext(getGameActivity());
                viewModel.loadDatas();
            }
        }, 1000);


        // 在UI线程中调用 initGoogleService
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initGoogleService();
            }
        });
    }


    /**
     * Stores a flag in a named preference file and then hides the icon; iv_gift_icon must be
     * assigned before this is called.
     */
    public void hideGiftIcon() {
        SPUtils spUtils = SPUtils.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
        spUtils.put(StringFog.decrypt(new byte[]{}, new byte[]{}), true, true);
        iv_gift_icon.setVisibility(View.GONE);
    }

    public void hideMarqueeView() {
        // Hands removal of the marquee view to its manager.
        MarqueeTextManager.getInstance().removeView();
    }

    /**
     * 初始化谷歌支付
     */
    public void initGoogleService() {

        // Errors during billing setup are printed and not thrown, so handleInitInfo's caller never
        // sees them.
        try {
            GooglePlayBillingHelper.getInstance().init(getGameActivity(), new GooglePlayBillingHelper.BillingListener() {
                @Override
                public void onPurchaseSuccess(Purchase purchase, String productId, String orderId, String uid, String appId) {
                    if (getPayListener() == null) {
                        return;
                    }
                    // 添加这个防护 (核心：卫语句，必须登录才允许成功回调)
                    if (!isLogin()) {
                        return;
                    }
                    // The game is told about the purchase, with the product id, before the receipt
                    // upload, so its success callback does not wait for the server.
                    getPayListener().onSuccess(StringFog.decrypt(new byte[]{}, new byte[]{}), productId);
                    String reciptData = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    // When this stored flag is true (it defaults to false), the method returns
                    // after notifying the game, so no receipt upload or payment report happens.
                    boolean transfused = (boolean) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                    //如果是注单禁用
                    if (transfused) {
                        return;
                    }
                    // Sends Google's original purchase JSON and its signature, together with the
                    // app id, uid and product id, to the SDK server.
                    HttpApi.uploadToServer(appId, uid, productId, reciptData, signature, new CallBack<uploadToServer>() {
                        @Override
                        public void onSuccess(uploadToServer response) {
                            // Only a success code from the server leads to the payment reports
                            // below; any other code ends the flow with nothing reported.
                            if (response.code != SDKConstants.Codes.success) {
                                return;
                            } else {
                                try {
                                    for (IStatistics statistics : PluginUtils.getInstance().getiStatistics()) {
                                        if (statistics == null) {
                                            continue;
                                        }
                                        // paid_amt is parsed as a double; a value that cannot be
                                        // parsed throws, is caught below, and stops both the
                                        // remaining plugins and the server report.
                                        statistics.setPayment(getGameActivity(), response.data.my_order_no, "", "", Double.parseDouble(response.data.paid_amt));
                                    }
                                    //支付成功上报
                                    RoleInfo roleInfo = SDKManager.getInstance().getRoleInfo();
                                    Uinfo uinfo = SDKManager.getInstance().getUinfo();
                                    JSONObject paraints = new JSONObject();
                                    // The report combines the server's order data, the current
                                    // role and the current user in one JSON object.
                                    paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), response.data);
                                    paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), roleInfo);
                                    paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uinfo);
                                    HttpApi.behaviorReporting(null, StringFog.decrypt(new byte[]{}, new byte[]{}), paraints.toJSONString());
                                    LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + paraints.toJSONString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });

                }

                @Override
                public void onPurchaseFail(int responseCode, String message) {
                    if (getPayListener() == null) {
                        return;
                    }
                    // 添加这个防护 (核心：卫语句，必须登录才允许回调)
                    if (!isLogin()) {
                        return;
                    }
                    // The game gets the failure message with an empty second argument;
                    // responseCode is not passed on.
                    getPayListener().onFailed(message, "");

                    try {
                        for (IStatistics statistics : PluginUtils.getInstance().getiStatistics()) {
                            if (statistics == null) {
                                continue;
                            }
                            // A separate JSON object is built for each plugin, holding the message
                            // and an empty second field.
                            JSONObject paraints = new JSONObject();
                            paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
                            paraints.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                            statistics.onPayfailed(paraints.toJSONString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onProductDetails(List<ProductDetails> productDetailsList) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
