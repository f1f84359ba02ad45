package com.dratetia.sdk.marquee;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.sdk.tools.PixUtils;

public class MarqueeTextManager {

    private WindowManager mWindowManager;
    private MarqueeTextView marqueeTextView;
    private static MarqueeTextManager marqueeTextManager;
    private WindowManager windowManager;
    private View currentView;

    public static MarqueeTextManager getInstance() {
        if (marqueeTextManager == null) {
            marqueeTextManager = new MarqueeTextManager();
        }
        return marqueeTextManager;
    }

    public void showView(Context context, View.OnClickListener onClickListener,String label) {


        // 先移除之前的视图
        if (currentView != null) {
            try {
                windowManager.removeViewImmediate(currentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentView = null;
        }

        windowManager  = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{
        }, new byte[]{ }));

        marqueeTextView = new MarqueeTextView(context);
        marqueeTextView.setText(label);
        marqueeTextView.setTextSize(15);
        marqueeTextView.setCoordinateY(50);
        marqueeTextView.setScrollWidth(PixUtils.getScreenWidth());
        marqueeTextView.setOnClickListener(onClickListener);
        //定义WindowManager
        mWindowManager = (WindowManager) context.getSystemService(StringFog.decrypt(new byte[]{
        }, new byte[]{ }));
        //定义布局
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //设置布局的位图格式
        params.format = PixelFormat.RGBA_8888;
        //设置布局的位置
        params.gravity = Gravity.START | Gravity.TOP;

        //不获取焦点，窗口外的触摸事件交给后面的窗口处理
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置距左边的距离 300
        params.x = 300;
        //设置距上方的距离
        params.y = 0;
        //定义视图的宽高
        params.width = PixUtils.getScreenWidth();
        params.height = 200;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

        try {
            windowManager.addView(marqueeTextView,params);
            // 更新当前视图引用
            currentView = marqueeTextView;
        }catch (Exception e){
            LogUtil.e(StringFog.decrypt(new byte[]{
            }, new byte[]{ }),e.toString());
        }
    }

    public void removeView(){
       try{
           mWindowManager.removeView(marqueeTextView);
       } catch (Exception e) {
           LogUtil.e(StringFog.decrypt(new byte[]{
           }, new byte[]{ }),e.toString());
       }
    }
}
