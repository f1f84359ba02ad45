package com.dratetia.sdk.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.view.WebViewBase;

public class WebDialog extends BaseDialog {
    private WebViewBase hujiao_wbxz;
    private InitBean initBean;
    private String url = "";

    public WebDialog(Context context) {
        super(context);
    }

    public WebDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    private int touch_back_close;

    public void setTouch_back_close(int touch_back_close) {
        this.touch_back_close = touch_back_close;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public ImageView iv_close;
    public int iv_close_id;

    @Override
    protected void initView() {
        setCloseVisibility(true);
        // no explicit size: go immersive full screen
        if (getWidthDp() == 0 & getHeightDp() == 0) {
            getWindow().getDecorView().setSystemUiVisibility(0x0000 | (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(params);
            }
        }
        hujiao_wbxz = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iv_close = findViewById(iv_close_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iv_close.setOnClickListener(this);

        WebSettings settings = hujiao_wbxz.getSettings();
        hujiao_wbxz.setWebChromeClient(new WebChromeClient());
        hujiao_wbxz.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        settings.setSupportMultipleWindows(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);//开启 DOM storage API功能
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void initData() {
        try {
            goneBack();
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
            hujiao_wbxz.loadUrl(url);
        } catch (Exception e) {
            LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}), e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        viewId = view.getId();
        if (viewId == iv_close_id) {
            dismiss();
        } else if (viewId == hujiao_close_id) {
            dismiss();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (hujiao_wbxz != null)
            hujiao_wbxz.loadUrl(url);
    }
}
