package com.dratetia.sdk.bean;

import java.util.List;

public class Bind extends BaseBean {

    public DataBean data;



    public static class DataBean {

        public String access_token;
        public String login_type;
        public String uinfo;
        public SidebarBean sidebar;
        public PopupBean popup;






        public static class SidebarBean {

            public String sidebar;
            public List<?> ball;

        }

        public static class PopupBean {
            public List<?> login;

        }


    }
}
