package com.dratetia.sdk.bean;

public class CreatePayOrder {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public int channel;
        public int way;
        public String url;
        public String method;
        public int jump;

    }
}
