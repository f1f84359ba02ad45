package com.dratetia.libcommon.model;

/**
 * The logged-in account that the SDK hands to ILoginListener.onLoginSuccess.
 */
public class UserInfo {
    public String uid;
    public String token;

    public void setUid(String uid) { this.uid = uid; }
    public void setToken(String token) { this.token = token; }
}
