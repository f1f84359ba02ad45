package com.dratetia.sdk.bean;

public class ThirdUserInfo {
    public String token;
    public String userId;
    public String userName;
}
