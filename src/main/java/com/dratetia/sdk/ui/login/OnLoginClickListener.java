package com.dratetia.sdk.ui.login;

public interface OnLoginClickListener {
    void onLoginClick(int choice);
}
