package com.dratetia.sdk.bean;

/**
 * 初次登陆弹窗类
 */
public class InitDialogBean extends BaseBean {

    public DataBean data;



    public static class DataBean {

        public String url;
        public int back;
        public int state;

    }
}
