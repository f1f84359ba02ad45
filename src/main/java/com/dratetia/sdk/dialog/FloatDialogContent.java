package com.dratetia.sdk.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.sdk.BasePluginLogic;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.animation.BaseAnimatorSet;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.view.WebViewBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatDialogContent extends Dialog {
    private WebViewBase wb_floating;
    private Object datas;
    private LoginBean.DataBean.BallBean ballBean;
    private RelativeLayout rl_root;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;

    private boolean mIsShowAnim;
    private boolean mIsDismissAnim;
    private View ll_progressBar;
    private List<SdkUser> allSDKUsers;
    private SdkUser sdkUser;

    public FloatDialogContent(Context context) {
        super(context, ResourcesUtil.getStyleId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public FloatDialogContent addDatas(Object datas) {
        this.datas = datas;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        isScreenChange();

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许窗口超出屏幕边界布局
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);



        super.onCreate(savedInstanceState);
        initView();
        initData();

        //隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        //适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//内容布局变为透明
    }

    /**
     * 判断屏幕方向
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            return true;
        }
        //竖屏
        return false;
    }

    private WebView initView() {
        setContentView(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        rl_root = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        ll_progressBar = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        //自适应界面
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(getWindow().getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);

            //键盘弹出时调整布局大小
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            e.printStackTrace();
        }

        //隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        //适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        wb_floating = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        wb_floating.getSettings().setUserAgentString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        wb_floating.setEnableHardwareAccelerated(false);
        wb_floating.setWebViewClient(new MyWebViewClient());
        wb_floating.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        wb_floating.setBackgroundColor(Color.RED);
        wb_floating.addJavascriptInterface(new JSInterface(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        //设置数据库路径
        String cacheDirPath = SDKManager.getInstance().getGameActivity().getFilesDir().getAbsolutePath() + StringFog.decrypt(new byte[]{}, new byte[]{});
        wb_floating.getSettings().setDatabasePath(cacheDirPath);
        WebSettings wss = wb_floating.getSettings();
        wss.setSupportMultipleWindows(true);               //允许处理多 window 消息，和 WebChrome Client 的 onCreateWindow() 回调一起使用
        wss.setJavaScriptEnabled(true);                    //设置 WebView 支持 JavaScript
        wss.setJavaScriptCanOpenWindowsAutomatically(true);//设置 WebView 支持 Window.Open()
        wss.setAllowFileAccess(true);                      //设置 WebView 支持 访问本地文件系统
        wss.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 WebView 优先使用缓存
        wss.setDomStorageEnabled(true);                    //设置 WebView 支持 DomStorage（HTML5 LocalStorage）
        wss.setDatabaseEnabled(true);                      //设置 WebView 支持 Database 数据库
        wss.setUseWideViewPort(true);                      //设置 WebView 支持 UseWideViewPort
        wss.setLoadWithOverviewMode(true);
        wss.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wss.setBuiltInZoomControls(false);
        wss.setAllowContentAccess(true);
        wss.setAllowFileAccessFromFileURLs(false);
        wss.setLoadsImagesAutomatically(true);             //设置 WebView 自动加载图片
        return wb_floating;
    }

    //加载侧边栏页面
    private void initData() {
        ballBean = (LoginBean.DataBean.BallBean) datas;
        InitBean initBean = SDKManager.getInstance().getInitBean();
        wb_floating.loadUrl(appendParams(initBean.data.sidebar.sidebar));
        wb_floating.setBackgroundColor(Color.TRANSPARENT);//内容布局变为透明

    }

    //在链接后拼接公共参数
    public String appendParams(String loadUrl) {
        allSDKUsers = SdkUserTable.getInstance(AppGlobals.getApplication()).getAllSDKUsers();
        if (allSDKUsers != null && allSDKUsers.size() > 0) {
            //先简单地取第一条
            sdkUser = allSDKUsers.get(0);
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DrateTiaConfig.getInstance().getXhPid());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DrateTiaConfig.getInstance().getXhGid());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty((String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "")) ? DrateTiaConfig.getInstance().getXhPMid() : (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty((String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), "")) ? DrateTiaConfig.getInstance().getXhMid() : (String) SpUtils.getValue(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sdkUser != null ? sdkUser.loginName : "");
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sdkUser != null ? sdkUser.token : "");

        StringBuilder sBuilder = new StringBuilder(loadUrl);
        if (loadUrl.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            sBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            sBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                sBuilder.append(URLEncoder.encode(entry.getKey(), StringFog.decrypt(new byte[]{}, new byte[]{})))
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .append(URLEncoder.encode(entry.getValue(), StringFog.decrypt(new byte[]{}, new byte[]{})))
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (sBuilder.charAt(sBuilder.length() - 1) == '&') {
            sBuilder.deleteCharAt(sBuilder.length() - 1);
        }
        return sBuilder.toString();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mShowAnim != null && rl_root != null) {
            mShowAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsShowAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mIsShowAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(rl_root);
        }
    }

    @Override
    public void dismiss() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (mDismissAnim != null && rl_root != null) {
            mDismissAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsDismissAnim = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsDismissAnim = false;
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mIsDismissAnim = false;
                    superDismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(rl_root);
        } else {
            superDismiss();
        }
    }

    public void superDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAnim(BaseAnimatorSet mShowAnim) {
        this.mShowAnim = mShowAnim;
    }

    public void dismissAnim(BaseAnimatorSet mDismissAnim) {
        this.mDismissAnim = mDismissAnim;
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
            if (!url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{})) && !url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SDKManager.getInstance().getGameActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //取消进度条
            ll_progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    public class JSInterface {

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void enClose() {
            SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }

        /**
         * 绑定手机号
         */
        @JavascriptInterface
        public void bindMobile(String mobile) {
            SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        /**
         * 获取绑定信息
         */
        @JavascriptInterface
        public String getBindInfo() {
            try {
                return SDKManager.getInstance().getUinfo().bind_info;
            } catch (Exception e) {
                return StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }

        /**
         * 改绑手机号
         */
        @JavascriptInterface
        public void changeMobile(String mobile) {
            SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void modifyPassWord(String passWord) {
            SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SDKManager.getInstance().getLogoutListener() != null) {
                        BasePluginLogic.logout();
                    }
                    dismiss();
                }
            });
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logoutSdkAccount() {
            SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SDKManager.getInstance().getLogoutListener() != null) {
                        BasePluginLogic.logout();
                    }
                    dismiss();
                }
            });
        }
    }
}
