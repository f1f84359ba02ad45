/*
 * Callback for a service entry click, passing the platform name, type and a URL.
 */
package com.dratetia.sdk.ui.usercenter;

public interface OnServiceClickListener {
    void onServiceClick(String platformName, int type, String url);
}
