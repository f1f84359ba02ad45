/* Stand-in for the AppsFlyer SDK (an ad attribution service, not rebuilt here): records the
 * events that it is given, and answers its listeners as an install that no ad brought. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
