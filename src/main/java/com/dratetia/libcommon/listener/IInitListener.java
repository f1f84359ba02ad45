package com.dratetia.libcommon.listener;

public interface IInitListener {
    public void onInitSuccess();
    public void onInitFailed(String errmsg);
}
