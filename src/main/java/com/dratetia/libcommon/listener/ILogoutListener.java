package com.dratetia.libcommon.listener;

public interface ILogoutListener {
    public void onLogoutSuccess();
    public void onLogoutFailed(String errorMsg);
}
