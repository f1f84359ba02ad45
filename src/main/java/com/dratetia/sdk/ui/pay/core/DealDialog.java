package com.dratetia.sdk.ui.pay.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.libcommon.tools.encrypt.Base64;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.OrderBean;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.tools.HttpApi;
import com.dratetia.sdk.ui.pay.core.overlay.PayOverlayView;
import com.dratetia.sdk.ui.pay.core.state.PayStateMachine;
import com.dratetia.sdk.view.WebViewBase;

public final class DealDialog extends Dialog {

    private static final long PAY_TIMEOUT_MS = 15_000L;
    private static final String JS_BRIDGE = StringFog.decrypt(new byte[]{}, new byte[]{});

    private final Handler ui = new Handler(Looper.getMainLooper());

    private PayOverlayView overlay;
    private FrameLayout root;
    private WebViewBase webView;

    private OrderBean order;
    private PayStateMachine sm;

    private boolean backClosed;
    private Runnable timeoutTask;
    private Runnable backLoadingTask;

    public DealDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        build();
        bindOverlay();
        initWeb();
        overlay.showLoading();
        requestOrder();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window == null) return;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) return;

        DisplayMetrics method = getContext().getResources().getDisplayMetrics();
        int width = method.widthPixels;
        int height = method.heightPixels;

        // Portrait: bottom sheet; landscape: centered
        boolean land = width > height;
        if (!land) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)(height * 0.70f));
            window.setGravity(Gravity.BOTTOM);
        } else {
            window.setLayout((int)(width * 0.92f), (int)(height * 0.92f));
            window.setGravity(Gravity.CENTER);
        }

    }

    private void build() {
        Context context = getContext();

        root = new FrameLayout(context);

        webView = new WebViewBase(context);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        overlay = new PayOverlayView(context);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(webView);
        root.addView(overlay);

        setContentView(root);
    }

    private void bindOverlay() {
        overlay.setListener(new PayOverlayView.Listener() {
            @Override
            public void onRetry() {
                runUi(() -> {
                    if (sm != null) sm.onRetry();
                });
            }

            @Override
            public void onClose() {
                runUi(() -> {
                    if (sm != null) sm.onUserClose();
                });
            }
        });
    }

    private void initWeb() {
        // 开启Cookie并允许第三方Cookie
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Web 背景透明，由 overlay 作为动画层
        webView.setBackgroundColor(0x00000000);

        // 添加 JS 接口
        Js js = new Js();
        webView.addJavascriptInterface(js, JS_BRIDGE);

        webView.setWebViewClient(new Client());

        // 根据加载进度尝试隐藏加载浮层
        webView.setWebChromeClient(new WebChromeClient() {

            private boolean firstVisible = false;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 如果已经有内容显示，就隐藏 overlay
                if (!firstVisible && newProgress >= 25) {
                    if (overlay == null || overlay.getState() != PayOverlayView.UiState.LOADING) return;
                    firstVisible = true;
                    runUi(() ->
                            overlay.hide());
                }
            }
        });
    }

    private void requestOrder() {
        HttpApi.payOrder(new CallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                runUi(() -> {
                    if (data.code != SDKConstants.Codes.success) {
                        ToastUitl.showShort(data.msg);
                        dismiss();
                        return;
                    }
                    order = data;
                    initSM();
                    loadPay();
                });
            }

            @Override
            public void onError(String errStr) {
                runUi(() -> {
                    ToastUitl.showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    dismiss();
                });
            }
        });
    }

    private void initSM() {
        sm = new PayStateMachine(order, new PayStateMachine.Callback() {

            @Override
            public void onShowLoading() {
                runUi(() -> overlay.showLoading());
            }

            @Override
            public void onShowQuerying() {
                runUi(() -> overlay.showQuerying());
            }

            @Override
            public void onShowQueryFail() {
                runUi(() -> overlay.showQueryFail());
            }

            @Override
            public void onFinalResult(boolean success) {
                runUi(() -> {
                    SDKManager.getInstance().handlePayResult(success, order);
                    dismiss();
                });
            }
        });
    }

    private void loadPay() {
        try {
            String url = new String(Base64.decode(order.data.status));
            LogUtil.d(StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
            webView.loadUrl(url);
            sm.onPayPageOpened();
        } catch (Exception e) {
            ToastUitl.showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
            dismiss();
        }
    }

    private void startTimeout() {
        timeoutTask = () -> runUi(() -> {
            if (sm != null) sm.onTimeout();
        });
        root.postDelayed(timeoutTask, PAY_TIMEOUT_MS);
    }

    private void runUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else ui.post(r);
    }

    @Override
    public void dismiss() {
        if (timeoutTask != null) root.removeCallbacks(timeoutTask);

        try {
            webView.destroy();
        } catch (Throwable ignored) {
        }

        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // WebView能回退且不是主页，先执行回退并显示加载动画
        if (webView != null && webView.canGoBack() && shouldGoBack()) {
            if (overlay != null) {
                // 立即显示加载动画
                overlay.showLoading();
                
                // 移除之前的延迟隐藏（如果有的话）
                if(backLoadingTask != null) ui.removeCallbacks(backLoadingTask);
                
                // 延迟后若仍处于加载状态则隐藏浮层
                backLoadingTask = () -> {
                     if(overlay != null && overlay.getState() == PayOverlayView.UiState.LOADING) {
                         overlay.hide();
                     }
                };
                ui.postDelayed(backLoadingTask, 400);
            }
            webView.goBack();
            return;
        }
        if (backClosed) return;
        // 订单还在加载时没有可关闭的状态机，不记下这次返回
        if (sm == null) return;
        backClosed = true;
        if (sm != null) sm.onUserClose();
    }

    private boolean shouldGoBack() {
        String url = webView != null ? webView.getUrl() : null;
        if (url == null || url.isEmpty()) return false;
        return !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (sm != null) sm.onUserClose();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void cancel() {
        if (sm != null) sm.onUserClose();
    }

    /**
     * JS 接口
     */
    private final class Js {
        private Js() {
        }

        @JavascriptInterface
        public void payFinish(String ignored){
            startTimeout();
        }
        @JavascriptInterface
        public void paySuccess(String ignored) {
            runUi(() -> {
                if (sm != null) sm.onJsCallback();
            });
        }

        @JavascriptInterface
        public void payFailed(String ignored) {
            runUi(() -> {
                if (sm != null) sm.onJsCallback();
            });
        }


        @JavascriptInterface
        public void enClose() {
            runUi(() -> {
                if (sm != null) sm.onUserClose();
            });
        }

        @JavascriptInterface
        public void retryQuery() {
            runUi(() -> {
                if (sm != null) sm.onRetry();
            });
        }
    }

    /**
     * 隐藏加载浮层与外部链接处理
     */
    private final class Client extends WebViewClient {
        private Client() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            runUi(() -> {
                if (overlay != null) {
                    if (overlay.getState() == PayOverlayView.UiState.LOADING) {
                        overlay.hide();
                    }
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return true;

            if (url.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Throwable ignored) {
                }
            }
            return true;
        }
    }
}
