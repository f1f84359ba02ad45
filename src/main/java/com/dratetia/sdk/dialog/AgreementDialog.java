package com.dratetia.sdk.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.view.WebViewBase;

public class AgreementDialog extends BaseDialog {

    private WebViewBase hujiao_wbxz;

    public AgreementDialog(Context context) {
        super(context);
    }
    private String url = "";
    public AgreementDialog setUrl(String url)
    {
        this.url = url;
        return  this;
    }
    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setCloseVisibility(true);
        hujiao_wbxz =  findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},
            new byte[]{})));
        hujiao_wbxz.setLayerType(WebViewBase.LAYER_TYPE_SOFTWARE, null);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        WebSettings mWebSettings = hujiao_wbxz.getSettings();
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//支持缓存LOAD_CACHE_ELSE_NETWORK
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        //设置图片自适应手机屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //设置H5页面加载优先级
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void initData() {
        goneBack();
        LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{})+url);
        hujiao_wbxz.clearHistory();
        hujiao_wbxz.clearCache(true);
        hujiao_wbxz.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        viewId = v.getId();
        dismisDialog();
    }

    @Override
    public void show() {
        super.show();
        if (hujiao_wbxz!=null)
        {
            hujiao_wbxz.clearHistory();
            hujiao_wbxz.clearCache(true);
            hujiao_wbxz.loadUrl(url);
            hujiao_wbxz.scrollTo(0,0);
        }
    }
}
