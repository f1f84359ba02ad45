package com.dratetia.sdk.ui.pay.core;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.OrderBean;

import java.util.HashMap;

public class PayOrderViewModel extends BaseViewModel<OrderBean> {
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(OrderBean data) {
        if (callBack == null) return;
        callBack.onSuccess(data);
    }


    @Override
    public void onError(String errStr) {
        if (callBack == null) return;
        callBack.onError(errStr);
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
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().role_name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().role_level);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().server_id);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getRoleInfo().server_name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SDKManager.getInstance().getOrderInfo().extraParams.isEmpty()?StringFog.decrypt(new byte[]{}, new byte[]{}):SDKManager.getInstance().getOrderInfo().extraParams);
        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }

}
