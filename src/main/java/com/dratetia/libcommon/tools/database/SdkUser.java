package com.dratetia.libcommon.tools.database;

/**
 * A saved account: the login name, its password and the last token.
 */
public class SdkUser {
    public String loginName;
    public String password;
    public String token;
}
