package net.dorteria.sh.version;

import android.app.Activity;

import net.dorteria.sh.MainActivity;

/**
 * What the game's parts share: the game activity, the splash activity that the page's first
 * login call finishes, and the base URL of the versioned resources.
 */
public class Global {
    public static MainActivity main;
    public static Activity splash;
    /** Set by VersionCompare.requestVersion: mapUrl without its trailing map.txt. */
    public static String resUrl;

    /**
     * The key that the map files use for a resource: the part of url after resUrl, without a
     * query. A url outside resUrl, or one that is already a key, keeps its path as it is.
     */
    public static String getPath(String url) {
        String path = url;
        if (resUrl != null && !resUrl.isEmpty() && path.startsWith(resUrl)) {
            path = path.substring(resUrl.length());
        }
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}
