package com.dratetia.libcommon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.view.ProtocolDialog;
import com.dratetia.libcommon.xutils.x;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.io.InputStream;

public abstract class SdkSplashActivity extends Activity {

    public String Protocol_state = StringFog.decrypt(new byte[]{},new byte[]{});

    private ProtocolDialog protocolDialog;

    /**
     * 闪屏停止后 跳转对应启动页面
     */
    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(wlp);
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(imageView);
        setContentView(frameLayout);
        x.Ext.init(getApplication());
        AssetManager am = getAssets();
        try {
            String pics[] = am.list(StringFog.decrypt(new byte[]{},new byte[]{}));
            Bitmap bitmap;
            try (InputStream picStream = getResources().getAssets().open(StringFog.decrypt(new byte[]{},new byte[]{}) + pics[0])) {
                bitmap = BitmapFactory.decodeStream(picStream);
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            showDialog();
        } catch (Exception e) {
            showDialog();
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1000);
        frameLayout.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void showDialog() {
        SDKConfig.getInstance().isShowProtocol();

        SpUtils.putValue(Protocol_state, true);
        boolean protocolState = ProtocolDialog.getProtocolState();
        protocolDialog = new ProtocolDialog(this);
        protocolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean protocolState = ProtocolDialog.getProtocolState();
                if (protocolState) {
                    for (IStatistics iStatistics : PluginUtils.getInstance().getiStatistics()) {
                        if (iStatistics == null) {
                            continue;
                        }
                        iStatistics.initWithKeyAndChannelId(AppGlobals.getApplication(), "", "");
                    }
                    onSplashStop();
                } else {
                    finish();
                }
            }
        });
        if (!protocolState) {
            protocolDialog.show();
        } else {
            if (SDKConfig.getInstance().isOaidEenable()) {
                DeviceIdentifier.register(AppGlobals.getApplication());
            }
            for (IStatistics iStatistics : PluginUtils.getInstance().getiStatistics()) {
                if (iStatistics == null) {
                    continue;
                }
                iStatistics.initWithKeyAndChannelId(AppGlobals.getApplication(), "", "");
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashStop();
                }
            }, 1500);
        }
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        if (protocolDialog != null) {
            protocolDialog.dismiss();
        }
        super.onDestroy();
    }
}
