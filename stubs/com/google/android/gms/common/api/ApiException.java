/* Stand-in for Google Sign-In (a sign-in service, not rebuilt here): no account is ever signed in,
 * so every sign-in ends in an ApiException. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
