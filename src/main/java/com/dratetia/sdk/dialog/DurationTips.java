package com.dratetia.sdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.RealnameInfoBean;
import com.dratetia.sdk.tools.DialogStack;

public class DurationTips extends BaseDialog {
    private Button bt_exit_game;
    private int bt_exit_game_id;
    private RealnameInfoBean realnameInfoBean;
    private TextView tv_tips;
    private String tips;

    public DurationTips(Context context) {
        super(context, ResourcesUtil.getStyleId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        setTitleColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        goneBack();
        setCloseVisibility(false);
        tv_tips = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bt_exit_game_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_exit_game = findViewById(bt_exit_game_id);
        bt_exit_game.setOnClickListener(this);
        if (!TextUtils.isEmpty(tips) && tv_tips != null) {
            tv_tips.setText(tips);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (viewId == bt_exit_game_id) {
            // 登出
            DialogStack.removeAllDialog(SDKManager.getInstance().gameActivity);
            DurationTips.this.dismiss();
            DrateTiaImp.getInstance().logout(getContext());
        }

    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    @Override
    public void show() {
        super.show();
        if (!TextUtils.isEmpty(tips) && tv_tips != null) {
            tv_tips.setText(tips);
        }
    }
}
