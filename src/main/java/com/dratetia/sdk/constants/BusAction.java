/*
 * Gives each request that a Bus event can answer a constant whose description is the action name
 * sent in the request. The constants are kept in alphabetical order of their names.
 */
package com.dratetia.sdk.constants;

/**
 * The request that a Bus event answers; the description is the action's name in a request.
 */
public enum BusAction {
    /**
     * The description string, not the constant's name, is the action name in a request; throughout
     * this list the two differ only in case.
     */
    ACCOUNT_AUTO_LOGIN("account_auto_login"),
    ACCOUNT_GUEST_AUTO_LOGIN("account_guest_auto_login"),
    ACCOUNT_LOGIN("account_login"),
    BIND_EMAIL("bind_email"),
    BIND_GETBINDINFO("bind_getbindinfo"),
    DELETEACCOUNT("deleteaccount"),
    EMAIL_LOGIN("email_login"),
    FACEBOOK_LOGIN("facebook_login"),
    FIND_PWD("find_pwd"),
    GETCODE_EMAIL_BIND("getcode_email_bind"),
    GETCODE_EMAIL_CHANGE_PWD("getcode_email_change_pwd"),
    GETCODE_EMAIL_REGISTER("getcode_email_register"),
    GETCODE_EMAIL_RESET_PWD("getcode_email_reset_pwd"),
    GETCODE_EMAIL_UNBIND("getcode_email_unbind"),
    GETCODE_FACEBOOK_BIND("getcode_facebook_bind"),
    GETCODE_FIND_PWD("getcode_find_pwd"),
    GETCODE_GOOGLE_BIND("getcode_google_bind"),
    GETCODE_IMAGE_CODE("getcode_image_code"),
    GETCODE_PHONE_LOGIN("getcode_phone_login"),
    GETCODE_REGISTER("getcode_register"),
    GET_RANDOM_ACCOUNT("get_random_account"),
    GOOGLE_LOGIN("google_login"),
    PHONE_LOGIN("phone_login"),
    QUICK_LOGIN("quick_login"),
    REG_LOGIN("reg_login"),
    TOKEN_LOGIN("token_login");

    private final String description;

    BusAction(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
