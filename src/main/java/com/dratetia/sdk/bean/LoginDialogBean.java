package com.dratetia.sdk.bean;

/**
 * 玩家登录Web
 */
public class LoginDialogBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int back;
        public int state;
        public String url;
        public int interval;
    }
}
