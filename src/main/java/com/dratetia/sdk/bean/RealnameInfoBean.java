package com.dratetia.sdk.bean;

/**
 * 实名验证实体类
 */
public class RealnameInfoBean extends BaseBean {

    public DataBean data;



    public static class DataBean {

        public boolean is_auth;
        public boolean enter_game;
        public IdInfoBean id_info;
        public String access_token;
        public int auth_result;
        public String error_msg;
        public HeartbeatBean heartbeat;

        public static class IdInfoBean {

            public String real_name;
            public String id_number;

        }

        public static class HeartbeatBean {

            public String step;
            public String url;

        }
    }
}
