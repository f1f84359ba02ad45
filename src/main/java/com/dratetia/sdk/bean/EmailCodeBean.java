package com.dratetia.sdk.bean;

/**
 * A verification code image from the server: its key and the image in Base64.
 */
public class EmailCodeBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String key;
        public String img;
    }
}
