package com.dratetia.sdk.bean;

/**
 * What a verification code is asked for; the description goes in the request.
 */
public enum CodeType {
    REG("reg"),
    FINDPWD("findpwd"),
    QUICK_LOGIN("quick_login");

    private final String description;

    CodeType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
