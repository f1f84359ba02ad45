package com.dratetia.sdk.bean;

/**
 * 置顶消息类
 */
public class TopMsg {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int state;
        public String content;
        public String url;
        public int back;
    }
}
