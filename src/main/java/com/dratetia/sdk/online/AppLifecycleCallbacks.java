/*
 * Counts the activities that have started and not yet stopped to tell foreground from background.
 * The count rising from zero to one calls OnlineTracker.onAppForegrounded, and falling back to
 * zero calls onAppBackgrounded. startTracking and stopTracking pass straight through to the one
 * tracker this object creates and holds.
 */
package com.dratetia.sdk.online;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells OnlineTracker when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last activity stops).
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final OnlineTracker tracker = new OnlineTracker();
    /**
     * Between onActivityStarted and onActivityStopped; when one activity replaces another, the new
     * one starts before the old one stops, so the count stays above zero.
     */
    private int startedActivities;

    public AppLifecycleCallbacks(Application application) {
    }

    public void startTracking() {
        tracker.startTracking();
    }

    public void stopTracking() {
        tracker.stopTracking();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            tracker.onAppForegrounded();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop with no matching start from pushing the count below zero, which
        // would postpone the next foreground call.
        if (startedActivities > 0 && --startedActivities == 0) {
            tracker.onAppBackgrounded();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
