package com.dratetia.sdk.bean;

/**
 * The answer to an online-time report: whether the player may go on playing, and why not.
 */
public class IdAuthPping extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public boolean enter_game;
        public String msg;
    }
}
