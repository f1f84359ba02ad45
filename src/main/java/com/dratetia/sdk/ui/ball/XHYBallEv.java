package com.dratetia.sdk.ui.ball;

public class XHYBallEv {// 事件管理

    public static final int TO_SHOW = 0x02;
    public static final int TO_HIDE = 0x03;

    private int action;// 动作

    private XHYBallEv(int action) {
        this.action = action;
    }

    public static XHYBallEv getShow() {
        return new XHYBallEv(TO_SHOW);
    }

    public static XHYBallEv getHide() {
        return new XHYBallEv(TO_HIDE);
    }

    public int getAction() {
        return action;
    }
}
