package com.dratetia.sdk.bean;

import java.util.List;

public class Unbind extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public SidebarBean sidebar;
        public PopupBean popup;
        public String login_type;
        public String access_token;
        public String uinfo;

        public static class SidebarBean {

            public String sidebar;
            public List<?> ball;
        }

        public static class PopupBean {

            public List<?> login;
        }
    }
}
