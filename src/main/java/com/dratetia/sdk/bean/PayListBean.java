package com.dratetia.sdk.bean;

import java.util.List;

/**
 *  支付方式
 */
public class PayListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String name;
        public int channel;
        public int coin_balance;
        public String payment_name;
    }
}
