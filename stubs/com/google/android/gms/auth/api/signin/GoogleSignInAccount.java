/* Stand-in for Google Sign-In (a sign-in service, not rebuilt here): no account is ever signed in,
 * so every sign-in ends in an ApiException. */
package com.google.android.gms.auth.api.signin;

/** A signed-in account; there is none here, so none is ever made. */
public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    public String getIdToken() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public String getId() {
        return null;
    }
}
