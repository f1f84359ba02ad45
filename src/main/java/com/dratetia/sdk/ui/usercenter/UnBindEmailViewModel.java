package com.dratetia.sdk.ui.usercenter;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.Unbind;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;

import java.util.HashMap;

public class UnBindEmailViewModel extends BaseViewModel<Unbind> {
    private String type;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Unbind unbind) {
        unbind.setBusAction(BusAction.GETCODE_EMAIL_UNBIND);
        Bus.getDefault().post(unbind);
        if (unbind.code != SDKConstants.Codes.success)
            showMsg(unbind.msg);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.put(ACCESS_TOKEN, token);
        map.put(TYPE, type);
        HashMap<String, String> params = addCommonParams(map);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(params);
    }

    @Override
    public void loadDatas() {
        post(this);
    }


}
