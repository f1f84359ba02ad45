package com.dratetia.sdk.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginDialogBean;

public class LoginDialogTips extends BaseDialog implements Runnable {

    public LoginDialogTips(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public WebView hujiao_wb;

    @Override
    protected void initView() {
        hujiao_wb = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    protected void initData() {
        hujiao_wb.loadUrl(loginDialogBean.data.url);
    }

    public LoginDialogBean loginDialogBean;

    public void show(LoginDialogBean loginDialogBean) {
        if (loginDialogBean == null) return;
        if (loginDialogBean.data.state == 0) return;
        this.loginDialogBean = loginDialogBean;
        if (loginDialogBean.data.interval == 0) {
            super.show();
        } else if (loginDialogBean.data.interval > 0) {
            // interval is given in minutes
            SDKManager.getInstance().getMainHandler().postDelayed(this, loginDialogBean.data.interval * 1000 * 60);
        }
    }

    @Override
    public void run() {
        super.show();
    }

    @Override
    public void onBackPressed() {
        if (loginDialogBean != null) {
            if (loginDialogBean.data.back == 0) return;
        }
        super.onBackPressed();
    }
}
