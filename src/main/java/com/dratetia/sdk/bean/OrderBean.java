package com.dratetia.sdk.bean;

/**
 * 订单实体类
 */
public class OrderBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String my_order_no;
        public double price;
        public int count;
        public String info;
        public String status;
        public PartnerData partner_data;

        public static class PartnerData {

            public String product_id;
            public int env;
            public String url;

        }
    }
}
