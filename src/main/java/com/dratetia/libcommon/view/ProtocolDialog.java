package com.dratetia.libcommon.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.model.ProtocolConfig;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
   public static String Protocol_state = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static boolean getProtocolState() {

        return (boolean) SpUtils.getValue(Protocol_state,false);
    }
    private void setProtocolState(boolean isAccept) {
        SpUtils.putValue(Protocol_state,isAccept);
    }


    private LoadingDialog loadingDialog;
    private RelativeLayout contentRl;
    private ImageButton backIv;
    private Button refuseBtn;
    private Button acceptBtn;
    private WebView webvie;
    private SpannableStringBuilder spannable;
    private TextView txtTv;
    private Handler mainHandler;
    private ProtocolConfig protocolConfig;
    private TextView tv_agree_introduce;

    public ProtocolDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));

        preloading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler = new Handler(Looper.getMainLooper());
        loadingDialog = new LoadingDialog(getContext());
        setContentView(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        // 全屏
        final WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lWindowParams);
        //沉浸式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        backIv = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));

        tv_agree_introduce = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        txtLl = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        txtTv = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        String protocolText = ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        spannable = new SpannableStringBuilder(protocolText);
        txtTv.setMovementMethod(LinkMovementMethod.getInstance());
        // 点击span跳转逻辑
        spannable.setSpan(new AgreeClickSpan(true), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AgreeClickSpan(false), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTv.setText(spannable);

        contentRl = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        refuseBtn = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        acceptBtn = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));

        webvie = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        WebSettings ws = webvie.getSettings();
        ws.setSupportMultipleWindows(true);//支持多窗口
        ws.setJavaScriptEnabled(true);//支持Js
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许不允许js执行window.open
        ws.setAllowFileAccess(false);//启用或禁止访问文件
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        ws.setDomStorageEnabled(true);//是否允许DOM本地存储
        ws.setDatabaseEnabled(true);//允许数据库存储
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);  //自适应屏幕
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setAllowContentAccess(true);//允许访问content URL
        ws.setAllowFileAccessFromFileURLs(false);//禁止file URL中的JS访问其他file URL
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setLoadsImagesAutomatically(true);
        refuseBtn.setOnClickListener(this);
        acceptBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        //服务器配置展示隐私协议，使用配置
        if (protocolConfig != null){
            tv_agree_introduce.setText(protocolConfig.data.instructions_text);
        }

        Bus.getDefault().register(this);
    }
    private Handler handler;
    private LinearLayout txtLl;


    @Override
    public void onClick(View v) {

        if (v.getId() == refuseBtn.getId()) {
            // 退出进程
            System.exit(0);
        } else if (v.getId() == acceptBtn.getId()) {
            if (loadingDialog!=null){
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doinAccept();
                }
            },1*(1000));

        } else if (v.getId() == backIv.getId()) {
            contentRl.setVisibility(View.GONE);
            txtLl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.GONE);
        }
    }

    private void doinAccept() {

        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        initOaid();
        setProtocolState(true);

        dismiss();
    }

    private void initOaid() {
        DeviceIdentifier.register(AppGlobals.getApplication());
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onprotocolConfig(ProtocolConfig protocolConfig){
        this.protocolConfig=protocolConfig;
        if (tv_agree_introduce!=null){
            tv_agree_introduce.setText(protocolConfig.data.instructions_text);
        }
    }

    private class AgreeClickSpan extends ClickableSpan {
        private boolean isUserAgree;
        public AgreeClickSpan(boolean isUserAgree) {
            this.isUserAgree = isUserAgree;
        }

        @Override
        public void onClick(View widget) {
            if (protocolConfig == null) {
                return;
            }
            contentRl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            txtLl.setVisibility(View.GONE);
            try {
                if (isUserAgree) {
                    webvie.loadUrl(protocolConfig.data.user_agreement_url);
                } else {
                    webvie.loadUrl(protocolConfig.data.privacy_policy_url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 设置link的颜色
            ds.setColor(Color.BLUE);
            // 取消下划线
            ds.setUnderlineText(false);
        }
    }
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void preloading() {
    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
