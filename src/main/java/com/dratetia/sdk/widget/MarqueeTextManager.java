package com.dratetia.sdk.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.sdk.view.MarqueeTextView;

public class MarqueeTextManager {


    private static MarqueeTextManager marqueeTextManager;
    private WindowManager windowManager;
    private View currentView;

    public static MarqueeTextManager getInstance() {
        if (marqueeTextManager == null) {
            marqueeTextManager = new MarqueeTextManager();
        }
        return marqueeTextManager;
    }

    /**
     * 以悬浮窗显示跑马灯文字
     *
     * @param text 显示的文字
     */
    public void showView(Context context, View.OnClickListener onClickLis, String text) {
        // 先移除之前的视图
        if (currentView != null) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentView = null;
        }
        final MarqueeTextView marqueeTextView = new MarqueeTextView(context);
        marqueeTextView.setText(text);
        marqueeTextView.setTextSize(15);
        marqueeTextView.setCoordinateY(50);
        marqueeTextView.setScrollWidth(PixUtils.getScreenWidth());
        marqueeTextView.setOnClickListener(onClickLis);

        WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.x = 300;
        params.y = 0;
        params.width = PixUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        wm.addView(marqueeTextView, params);
        windowManager = wm;
        currentView = marqueeTextView;
    }
}
