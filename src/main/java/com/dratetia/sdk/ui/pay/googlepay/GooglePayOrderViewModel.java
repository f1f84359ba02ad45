package com.dratetia.sdk.ui.pay.googlepay;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.GoogleChannerOrderBean;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 向服务端请求一笔 Google Play 内购订单。
 */
public class GooglePayOrderViewModel extends BaseViewModel<GoogleChannerOrderBean> {

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(GoogleChannerOrderBean result) {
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
        HashMap params = new HashMap<>();
        params.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().cpOrderId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().price + "");
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().product_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().goodsName);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().role_id);
        try {
            String urlEncode = URLEncoder.encode(SDKManager.getInstance().getRoleInfo().role_name);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), urlEncode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().role_level);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().server_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().server_name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().extraParams.isEmpty() ?
                StringFog.decrypt(new byte[]{}, new byte[]{}) : SDKManager.getInstance().getOrderInfo().extraParams);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().extraParams.isEmpty() ?
                StringFog.decrypt(new byte[]{}, new byte[]{}) : SDKManager.getInstance().getOrderInfo().extraParams);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "");

        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
