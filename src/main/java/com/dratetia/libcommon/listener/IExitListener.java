package com.dratetia.libcommon.listener;

public interface IExitListener {
    public void onSuccess();
    public void onFailed(String errorMsg);
}
