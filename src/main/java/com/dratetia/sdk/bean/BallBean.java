package com.dratetia.sdk.bean;

import java.util.List;

public class BallBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public int id;
        public int pid;
        public int gid;
        public int type;
        public int state;
        public String left_img;
        public String right_img;
        public String full_img;
        public int display;
        public List<ConfBean> conf;

        public static class ConfBean {
            public int display;
            public String desc;
            public Object icon_url;
            public String flag;
            public String url;
            public int sort;
        }
    }
}
