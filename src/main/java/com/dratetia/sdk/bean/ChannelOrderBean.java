package com.dratetia.sdk.bean;

public class ChannelOrderBean {
    public Integer code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public String my_order_no;
        public double price;
        public String status;
        public int count;
        public String info;
        public PartnerData partner_data;

        public static class PartnerData {
            public String product_id;
            public int env;
            public String url;
        }
    }
}
