package com.dratetia.sdk.bean;

public class uploadToServer {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String paid_amt;
        public String my_order_no;
        public String amt;
    }
}
