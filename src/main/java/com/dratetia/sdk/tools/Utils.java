package com.dratetia.sdk.tools;

/**
 * The SDK's name for libcommon's Utils; loadUrl opens a page in the browser.
 */
public class Utils extends com.dratetia.libcommon.tools.Utils {

    public static void loadUrl(String url) {
        openBroswer(url);
    }
}
