/*
 * Callback for a bind action, passing the platform name, its type and a bind flag.
 */
package com.dratetia.sdk.ui.usercenter;

public interface OnBindClickListener {
    void onBindClick(String platformName, int type, boolean isBind);
}
