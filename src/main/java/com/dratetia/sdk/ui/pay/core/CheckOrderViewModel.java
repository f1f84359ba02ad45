package com.dratetia.sdk.ui.pay.core;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.CheckOrderBean;

import java.util.HashMap;

public class CheckOrderViewModel extends BaseViewModel<CheckOrderBean> {

    private CallBack callBack;
    private String my_order_no;

    public void setMyorderNo(String my_order_no) {
        this.my_order_no = my_order_no;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(CheckOrderBean data) {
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
        HashMap<String, String> params = new HashMap<>();
        params.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        params.put(MY_ORDER_NO, my_order_no);
        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
