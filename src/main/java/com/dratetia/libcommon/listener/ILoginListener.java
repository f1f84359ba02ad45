package com.dratetia.libcommon.listener;

import com.dratetia.libcommon.model.UserInfo;

public interface ILoginListener {
    public void onLoginSuccess(UserInfo userInfo);
    public void onLoginFailed(String errorMsg);
    public void onLoginCancel();
}
