package com.dratetia.sdk.ui.pay.core.tracker;

import java.util.Locale;

/**
 * A step of the pay flow that PayTracker records under its event name. No step is recorded yet.
 */
public enum PayEvent {
    ;

    public String event() {
        return name().toLowerCase(Locale.ROOT);
    }
}
