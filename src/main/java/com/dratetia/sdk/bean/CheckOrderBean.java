package com.dratetia.sdk.bean;

import com.google.gson.Gson;

public class CheckOrderBean extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public String my_order_no;
        public String amt;
        public int paid_state;

        public boolean isPaySuccess() {
            return paid_state == 1;
        }

        public boolean isPayFail() {
            return paid_state == 0;
        }

    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
