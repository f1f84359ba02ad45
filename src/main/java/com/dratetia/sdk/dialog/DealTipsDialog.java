package com.dratetia.sdk.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;

public class DealTipsDialog extends BaseDialog {
    private TextView tv_tips;
    private Button bt_ok;
    private int bt_ok_id;

    public String tips;
    public DealTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        tv_tips =  findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bt_ok =  findViewById(bt_ok_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bt_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(tips))
            tv_tips.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        else
            tv_tips.setText(tips);
    }

    public DealTipsDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (viewId == bt_ok_id){
            dismiss();
        }
    }
}
