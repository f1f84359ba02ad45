package com.dratetia.sdk.bean;

public class CheckIdCardBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public boolean is_auth;
        public String real_name;
        public String id_number;
        public int sex;
        public int age;
        public boolean is_adult;
    }
}
