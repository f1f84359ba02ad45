package com.dratetia.sdk.ui.pay.googlepay;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.uploadToServer;

import java.util.HashMap;

/**
 * 渠道支付完成后的回调上报 VM。把 receipt_data / receipt_sign 等提交到回调地址。
 */
public class ChannalPayPayCallBackViewModel extends BaseViewModel<uploadToServer> {

    private String callBackUrl;
    private String uid;
    private String my_order_no;
    private String receipt_data;
    private String receipt_sign;
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMy_order_no(String my_order_no) {
        this.my_order_no = my_order_no;
    }

    public void setReceipt_data(String receipt_data) {
        this.receipt_data = receipt_data;
    }

    public void setReceipt_sign(String receipt_sign) {
        this.receipt_sign = receipt_sign;
    }

    @Override
    public void onSuccess(uploadToServer result) {
        Bus.getDefault().post(result);
        if (callBack == null) return;
        callBack.onSuccess(result);
    }

    @Override
    public void onError(String msg) {
        if (callBack == null) return;
        callBack.onError(msg);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put(TM, String.valueOf(System.currentTimeMillis() / 1000L));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uid);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), my_order_no);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), receipt_data);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), receipt_sign);
        params.put(SIGN, encodeMd5Parameter(params, DrateTiaConfig.getXhGameKey()));

        addParams(params);
        setUrl(callBackUrl);
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
