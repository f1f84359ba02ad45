package com.dratetia.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;

public class ImageButton extends LinearLayout {

    private View hujiao_view_image_button;

    public ImageButton(Context context) {
        super(context);
        initView();
    }

    private ImageView iv_icon;
    private TextView tv_title;

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        hujiao_view_image_button = mInflater.inflate(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), this);

        iv_icon = hujiao_view_image_button.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_title = hujiao_view_image_button.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public ImageButton setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        return this;
    }

    public ImageButton setImage(int res) {
        if (iv_icon != null) {
            iv_icon.setImageResource(res);

        }
        return this;
    }

    public ImageButton setText(String res) {
        if (!TextUtils.isEmpty(res)) {
            if (tv_title != null) {
                tv_title.setText(res);

            }
        }
        return this;
    }
}
