package com.dratetia.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.sdk.tools.ReflectionUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

public class WebViewBase extends WebView {

    private boolean isUseGPU = true;

    public WebViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WebViewBase(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewBase(Context context) {
        super(context);
        setTag(WebView.class);
        init();
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private void init() {
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        requestFocusFromTouch();
        requestFocus();
        setFocusable(true);

        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{true});

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{Boolean.TRUE});

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{Boolean.TRUE});

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{getDataBasePath()});

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{8L * 1024 * 1024});

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{true});

        ReflectionUtil.invoke(webSettings, StringFog.decrypt(new byte[]{}, new byte[]{}), new Object[]{getAppCachePath()});

        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        Field field = WebView.class.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        field.setAccessible(true);
                        field.setFloat(WebViewBase.this, 1.0f);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isUseGPU) {
            disableGPU(canvas);
        }
        super.onDraw(canvas);
    }

    public void setEnableHardwareAccelerated(boolean enable) {
        if (isUseGPU != enable) {
            isUseGPU = enable;
            if (enable) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    private void disableGPU(Canvas canvas) {
        if (canvas.isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private String getAppCachePath() {
        return getContext().getApplicationContext().getCacheDir().getAbsolutePath();
    }

    private String getDataBasePath() {
        return getContext().getApplicationContext().getDir(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
    }

    public static void clearWebviewCache(Context context) {
        clearCacheFolder(context.getCacheDir(), 0);
        System.out.println(StringFog.decrypt(new byte[]{}, new byte[]{}) + context.getCacheDir());
        context.deleteDatabase(StringFog.decrypt(new byte[]{}, new byte[]{}));
        context.deleteDatabase(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private static int clearCacheFolder(File dir, int numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children == null || children.length == 0)
                return deletedFiles;
            try {
                long expireDate = new Date().getTime() - (numDays * 86400000L);
                for (File child : children) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < expireDate) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
}
