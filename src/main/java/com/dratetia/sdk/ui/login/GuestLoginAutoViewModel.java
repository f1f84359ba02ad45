/*
 * Sends the automatic guest login request with only the common parameters and a fixed relative
 * URL. After the parent's handling, it tags the result as a guest auto-login and posts it on the
 * bus.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

/**
 * @desc : 游客登录
 */
public class GuestLoginAutoViewModel extends LoginViewModel {
    @Override
    public void onSuccess(LoginBean bean) {
        super.onSuccess(bean);
        bean.setBusAction(BusAction.ACCOUNT_GUEST_AUTO_LOGIN);
        Bus.getDefault().post(bean);
    }



    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{},new byte[]{}));
    }
}
