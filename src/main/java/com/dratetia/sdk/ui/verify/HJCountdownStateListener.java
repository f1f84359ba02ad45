package com.dratetia.sdk.ui.verify;

// 回调接口
public interface HJCountdownStateListener {
    void onState(HJCountdownState state);
}
