package com.dratetia.libcommon.listener;

public interface IKickListener {
    public void onKick(int stateCode, String errorMsg);
}
