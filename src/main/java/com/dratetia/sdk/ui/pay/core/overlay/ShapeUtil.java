package com.dratetia.sdk.ui.pay.core.overlay;

import android.graphics.drawable.GradientDrawable;

final class ShapeUtil {

    private ShapeUtil() { }

    /** 简单圆角矩形背景 */
    static GradientDrawable roundRect(int color, int radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }
}
