package com.dratetia.sdk.tools;

/**
 * Whether the online-time report timer may run; logging out turns it off.
 */
public class ReportOnlineDurationUtil {
    private static final ReportOnlineDurationUtil INSTANCE = new ReportOnlineDurationUtil();
    private boolean reportTimerAvailable = true;

    public static ReportOnlineDurationUtil getInstance() {
        return INSTANCE;
    }

    public void setReportTimerAvailable(boolean available) {
        reportTimerAvailable = available;
    }

}
