package com.dratetia.sdk.bean;

import java.util.List;

public class BindInfo extends BaseBean {

    public DataBean data;


    public static class DataBean {
        public List<BindInfoBean> bind_info;


        public static class BindInfoBean {

            public int auth_type;
            public String auth_type_name;
            public int is_bind;
            public String bind_v;
            public int unbind;

        }
    }
}
