/*
 * Stand-in for the OAID library's DeviceIdentifier (device advertising id), which no registry
 * here serves: there is no id provider on this host, so the OAID is empty.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
