package com.dratetia.sdk.bean;

/**
 * 设备类
 */
public class Device {
    /**
     * 是否登录
     */
    public boolean login;
    /**
     * 是否在游戏中
     */
    public boolean play;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
