package com.dratetia.sdk.bean;

public class GoogleChannerOrderBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String device;
        public String my_order_no;
        public PartnerDataBean partner_data;

        public static class PartnerDataBean {
            public String productId;
            public int env;
            public String notifyUrl;
        }
    }
}
