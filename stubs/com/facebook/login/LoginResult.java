/* Stand-in for the Facebook SDK (a sign-in and analytics service, not rebuilt here): login and
 * share end cancelled; AppEventsLogger records the events that it is given. */
package com.facebook.login;

/** A login's result; the stand-in login is always cancelled, so none is ever made. */
public final class LoginResult {
    private LoginResult() {
    }

    public AccessToken getAccessToken() {
        return null;
    }

    public String getAuthenticationToken() {
        return null;
    }

    public static final class AccessToken {
        public String getToken() {
            return null;
        }
    }
}
