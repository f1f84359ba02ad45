package com.dratetia.sdk.bean;

public class RandomAccounBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String uname;
        public String password;
        public String isFrom;
    }
}
