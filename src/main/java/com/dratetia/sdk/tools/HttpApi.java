package com.dratetia.sdk.tools;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.ui.model.BehaviorReportingViewModel;
import com.dratetia.sdk.ui.model.ExitGamViewModel;
import com.dratetia.sdk.ui.pay.core.CheckOrderViewModel;
import com.dratetia.sdk.ui.pay.core.PayOrderViewModel;
import com.dratetia.sdk.ui.pay.googlepay.ChannalPayPayCallBackViewModel;
import com.dratetia.sdk.ui.pay.googlepay.GooglePayOrderViewModel;

public class HttpApi {
    public static final String android_2 = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String SIGN = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String PID = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String GID = StringFog.decrypt(new byte[]{},
            new byte[]{});
    public static final String TM = StringFog.decrypt(new byte[]{},
            new byte[]{});


    /**
     * 退出游戏接口
     */
    public static void exitGame() {
        ExitGamViewModel exitGamViewModel = new ExitGamViewModel();
        exitGamViewModel.loadDatas();
    }

    /**
     * 支付生成订单
     */
    public static void payOrder(CallBack callBack) {
        PayOrderViewModel payOrderViewModel = new PayOrderViewModel();
        payOrderViewModel.setCallBack(callBack);
        payOrderViewModel.loadDatas();
    }


    /**
     * 获取 Google 支付订单
     */
    public static void getGooglePayOrder(CallBack callBack) {
        GooglePayOrderViewModel payOrderViewModel = new GooglePayOrderViewModel();
        payOrderViewModel.setCallBack(callBack);
        payOrderViewModel.loadDatas();
    }


    /**
     * 上传支付凭据到服务器
     */
    public static void uploadToServer(String url, String uid, String myOrderNo, String purchaseToken, String producteId, CallBack callBack) {
        if (TextUtils.isEmpty(url))
            return;

        LogUtil.openLog(StringFog.decrypt(new byte[]{},
                new byte[]{}) + purchaseToken);
        LogUtil.openLog(StringFog.decrypt(new byte[]{},
                new byte[]{}) + producteId);
        ChannalPayPayCallBackViewModel payCallBackViewModel = new ChannalPayPayCallBackViewModel();
        payCallBackViewModel.setCallBackUrl(url);
        payCallBackViewModel.setUid(uid);
        payCallBackViewModel.setMy_order_no(myOrderNo);
        payCallBackViewModel.setReceipt_data(purchaseToken);
        payCallBackViewModel.setReceipt_sign(producteId);
        payCallBackViewModel.setCallBack(callBack);
        payCallBackViewModel.loadDatas();
    }


    /**
     *验证我方订单是否成功
     */
    public static void checkOrder(CallBack callBack, String myorderNo) {
        CheckOrderViewModel payCallBackViewModel = new CheckOrderViewModel();
        payCallBackViewModel.setCallBack(callBack);
        payCallBackViewModel.setContext(SDKManager.getInstance().getGameActivity());
        payCallBackViewModel.setMyorderNo(myorderNo);
        payCallBackViewModel.loadDatas();
    }

    /**
     * 游戏行为上报接口
     */
    public static void behaviorReporting(CallBack callBack, String type, String data) {
        BehaviorReportingViewModel payCallBackViewModel = new BehaviorReportingViewModel();
        payCallBackViewModel.setContext(SDKManager.getInstance().getGameActivity());
        payCallBackViewModel.setType(type);
        payCallBackViewModel.setData(data);
        payCallBackViewModel.setCallBack(callBack);
        payCallBackViewModel.loadDatas();
    }


}
