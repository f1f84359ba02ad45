package com.dratetia.sdk.ui.login;

import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.SDKConstants;

public class LoginViewModel extends BaseViewModel<LoginBean> {
    @Override
    public void loadDatas() {
        super.post(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(LoginBean dataBean) {
        if (dataBean.code == SDKConstants.Codes.success) {
            SDKManager.getInstance().handleLoginSuccess(dataBean);
        }
    }
}
