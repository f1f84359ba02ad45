/* Stand-in for the Facebook SDK (a sign-in and analytics service, not rebuilt here): login and
 * share end cancelled; AppEventsLogger records the events that it is given. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> LOGGED = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        synchronized (LOGGED) {
            LOGGED.add(eventName);
        }
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        logEvent("fb_mobile_purchase " + amount + " " + currency.getCurrencyCode());
    }

    /** The names of the events logged so far, oldest first. */
    public static List<String> getLoggedEvents() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }
}
