package com.dratetia.sdk.bean;

public class RealnameConfigBean extends BaseBean {

    public DataBean data;



    public static class DataBean {

        public boolean need_auth;
        public boolean enter_game;

        public boolean heartbeat;
        public int delay;
        public String msg;

    }
}
