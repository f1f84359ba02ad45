package com.dratetia.libcommon.tools;

import android.content.res.Resources;

/**
 * Converts dp to pixels at the screen's density; the screen's width comes from ScreenUtils.
 */
public class PixUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
