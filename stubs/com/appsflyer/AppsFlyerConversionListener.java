/* Stand-in for the AppsFlyer SDK (an ad attribution service, not rebuilt here): records the
 * events that it is given, and answers its listeners as an install that no ad brought. */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
