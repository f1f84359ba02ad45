package com.dratetia.sdk.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.tools.ImageUtil;

public class GiftDialog extends BaseDialog {

    private String gift_img;
    private String gift_code_img;
    private String comment_url;

    public ImageView iv_gift;
    public int iv_gift_id;
    public ImageView iv_close;
    public int iv_close_id;

    private boolean isClickGiftImg = false;  // 是否点击了礼包码图片

    public GiftDialog(Context context, String gift_img, String gift_code_img, String comment_url) {
        super(context);
        this.gift_img = gift_img;
        this.gift_code_img = gift_code_img;
        this.comment_url = comment_url;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        iv_gift_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_close_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));

        iv_gift = findViewById(iv_gift_id);
        iv_close = findViewById(iv_close_id);

        ImageUtil.loadImage(iv_gift, gift_img, new ImageUtil.LoadImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                iv_close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
                iv_close.setVisibility(View.GONE);
            }
        });

        iv_gift.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (viewId == iv_gift_id) {
            try {
                if (!isClickGiftImg) {
                    // 打开评论
                    Intent viewIntent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(comment_url));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SDKManager.getInstance().getGameActivity().startActivity(viewIntent);

                    iv_close.setVisibility(View.GONE);
                    // 切换为礼品码的图片
                    ImageUtil.loadImage(iv_gift, gift_code_img, new ImageUtil.LoadImageCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            iv_close.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            iv_close.setVisibility(View.GONE);
                        }
                    });
                    isClickGiftImg = true;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                isClickGiftImg = false;
            }

            if (isClickGiftImg) {
                iv_gift.setFocusable(false);
                iv_gift.setClickable(false);
                iv_gift.setEnabled(false);
            }
        } else if (viewId == iv_close_id) {
            superDismiss();
            if (isClickGiftImg) { // 如果已经领取了礼物 关闭礼物dialog后应该隐藏礼物
                SDKManager.getInstance().hideGiftIcon();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Bus.getDefault().unregister(this);
    }
}
