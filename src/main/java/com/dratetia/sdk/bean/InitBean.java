package com.dratetia.sdk.bean;

import java.util.List;

public class InitBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public CommonBean common;
        public sidebarBean sidebar;
        public PopupBean popup;
        public PlayBean play;
        public int is_zy_pay;
        public List<ServiceBean> service;


        public static class CommonBean {

            public int email_code_state;
            public int info_state;

            public int captcha_state;
            public int service_state;
            public int cancel_state;
            public String device;
            public boolean is_auto_login;
            public List<Integer> auth_type;

        }

        public static class sidebarBean {

            public String sidebar;
            public AgreementBean agreement;

            public static class AgreementBean {

                public String privacy;
                public String user;

            }
        }

        public static class PopupBean {
            public List<?> init;
            public List<?> update;

        }

        public static class PlayBean {

            public boolean play;
        }

        public static class ServiceBean{
            public String link;
            public int type;
            public String name;
        }
    }
}
