/* Stand-in for the AppsFlyer SDK (an ad attribution service, not rebuilt here): records the
 * events that it is given, and answers its listeners as an install that no ad brought. */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> logged = new ArrayList<>();
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void waitForCustomerUserId(boolean wait) {
    }

    /** Without a dev key the launch fails; with one it succeeds and the install is organic. */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (TextUtils.isEmpty(devKey)) {
            listener.onError(41, "No dev key");
            return;
        }
        listener.onSuccess();
        if (conversionListener != null) {
            Map<String, Object> conversion = new HashMap<>();
            conversion.put("af_status", "Organic");
            conversionListener.onConversionDataSuccess(conversion);
        }
    }

    public void setOaidData(String oaid) {
    }

    public void onPause(Context context) {
    }

    public void setCustomerUserId(String id) {
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (logged) {
            logged.add(eventName);
        }
    }

    /** The names of the events logged so far, oldest first. */
    public List<String> getLoggedEvents() {
        synchronized (logged) {
            return new ArrayList<>(logged);
        }
    }
}
