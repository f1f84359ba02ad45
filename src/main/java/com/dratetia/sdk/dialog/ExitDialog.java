package com.dratetia.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.ExitGameBean;
import com.dratetia.sdk.tools.Utils;

public class ExitDialog extends BaseDialog {

    private Button hujiao_cancel;
    private Button hujiao_confirm;
    private int hujiao_cancel_id;
    private int hujiao_confirm_id;
    public ImageView hujiao_iv_exit;
    public ExitGameBean exitGameBean;

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        hujiao_iv_exit = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        hujiao_iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitGameBean != null) {
                    Utils.loadUrl(exitGameBean.data.url);
                }
            }
        });
        hujiao_cancel_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        hujiao_cancel = findViewById(hujiao_cancel_id);
        hujiao_cancel.setOnClickListener(this);
        hujiao_confirm_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        hujiao_confirm = findViewById(hujiao_confirm_id);
        hujiao_confirm.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        exitGameBean = SDKManager.getInstance().getmExitGameBean();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        IExitListener iExitListener = SDKManager.getInstance().getiExitListener();
        if (viewId == hujiao_cancel_id) {
            iExitListener.onFailed("");
            this.dismiss();
        } else if (viewId == hujiao_confirm_id) {
            iExitListener.onSuccess();
        }
    }
}
