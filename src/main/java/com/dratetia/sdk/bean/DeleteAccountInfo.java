package com.dratetia.sdk.bean;

public class DeleteAccountInfo extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String uname;
        public String apply_date;
        public int is_first;
        public int is_apply;
    }
}
