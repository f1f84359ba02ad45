package com.dratetia.sdk.bean;

import java.util.List;

/**
 * 登陆类
 */
public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String access_token;
        public String uinfo;
        public String auth_type;
        public int login_day;
        public boolean is_reg;
        public BallBean ball;
        public PopupBean popup;
        public Dialog dialog;

        public static class Dialog {
            public Login login;

            public static class Login {
                public String target_url;
                public int touch_back_close;
            }
        }

        public static class BallBean {

            public String left_img;
            public String right_img;
            public String full_img;
            public int id;
            public String pid;
            public String gid;
            public int type;
            public int state;
            public String url;
            public int display;
            public List<ConfBean> conf;


            public static class ConfBean {

                public String icon_url;
                public String url;
                public String desc;
                public int sort;
                public String flag;
                public int display;


            }
        }

        public static class PopupBean {

            public int popup_type;
            public String popup_url;
            public String redirect_url;
            public int close;
            public int delay_time;


        }
    }
}
