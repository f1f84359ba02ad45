/*
 * Plain holder for one platform's name, bind flag, type and icon URL.
 */
package com.dratetia.sdk.ui.usercenter;

public class PlatformInfo {
    public String platformName;
    public boolean isBind;
    public int type;
    public String iconUrl;
}
