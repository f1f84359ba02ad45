package com.dratetia.sdk.ui.login;

import android.os.Handler;
import android.os.Looper;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.tools.DialogStack;

import java.util.HashMap;

/**
 * Token登录
 *
 */

public class TokenLoginViewModel extends LoginViewModel {

    @Override
    public void onSuccess(LoginBean response) {
        super.onSuccess(response);
        response.setBusAction(BusAction.TOKEN_LOGIN);
        new Handler(Looper.getMainLooper()).post(()-> {
            Bus.getDefault().post(response);
            if (response.code != SDKConstants.Codes.success) {
                //登录失败，清理数据
                SpUtils.putValue(SDKConstants.token, "");
                DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());
                SDKManager.getInstance().setLogin(false);
                ILogoutListener logoutListener = SDKManager.getInstance().getLogoutListener();
                if (logoutListener != null) {
                    logoutListener.onLogoutSuccess();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        HashMap<String,String> loginParams = new HashMap<>();
        loginParams.put(ACCESS_TOKEN,SDKManager.getInstance().getLasetToken());
        addParams(addCommonParams(loginParams));
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
