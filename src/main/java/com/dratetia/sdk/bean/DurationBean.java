package com.dratetia.sdk.bean;

public class DurationBean extends BaseBean{

    public DataBean data;

    public static class DataBean {

        public boolean enter_game;

    }
}
