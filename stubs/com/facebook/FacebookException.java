/* Stand-in for the Facebook SDK (a sign-in and analytics service, not rebuilt here): login and
 * share end cancelled; AppEventsLogger records the events that it is given. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
