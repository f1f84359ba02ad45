package com.dratetia.sdk.constants;

/**
 * The activities that the login screens start by class name.
 */
public enum JumpActivity {
    JUMP_ACTIVITY_FACEBOOK_AUTHPROXY("com.dratetia.facebooklibrary.openapi.FacebookAuthProxyActivity"),
    JUMP_ACTIVITY_GOOGLE_AUTHPROXY("com.dratetia.googlelogin.GoogleAuthProxyActivity");

    private final String description;

    JumpActivity(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
