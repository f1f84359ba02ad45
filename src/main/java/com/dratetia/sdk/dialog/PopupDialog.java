package com.dratetia.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.tools.ImageLoader;
import com.dratetia.sdk.tools.Utils;

public class PopupDialog extends BaseDialog {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    private int popupType;

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    private int close;

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public PopupDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    private ImageView imageView;
    private ImageView ivClose;

    @Override
    protected void initView() {
        setCancelable(false);
        imageView = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        ivClose = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    protected void initData() {
        ImageLoader.getInstance(getContext()).loadImage(getImageUrl(), imageView);
        if (getClose() == 0) {
            ivClose.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (getPopupType() != 0) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1: open in an in-SDK web dialog, 2: open in the external browser
                    if (getPopupType() == 1) {
                        openSDKWebView(getRedirectUrl());
                    } else if (getPopupType() == 2) {
                        openBrowser(getRedirectUrl());
                    }
                }
            });
        }
    }

    private void openBrowser(String url) {
        Utils.loadUrl(url);
    }

    private void openSDKWebView(String url) {
        WebDialog webDialog = new WebDialog(getContext());
        webDialog.setUrl(url);
        webDialog.showDialog();
    }
}
