package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.Unbind;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

public class UnBindTipsDialog extends BaseDialog {
    private UnBindEmailViewModel unBindEmailViewModel;

    public void setUnBindEmailViewModel(UnBindEmailViewModel unBindEmailViewModel) {
        this.unBindEmailViewModel = unBindEmailViewModel;
    }

    public UnBindTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        setCancelable(true);
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回绑定选择页面
                DialogManager.getInstance().showBindSelectDialog();
                dismiss();
            }
        });
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unBindEmailViewModel != null) unBindEmailViewModel.loadDatas();
            }
        });
    }



    @Override
    protected void initData() {

    }

    @Override
    public void refreshData() {
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onUnBind(Unbind unbind) {
        if (unbind.getBusAction() != BusAction.GETCODE_EMAIL_UNBIND) return;
        showShort(unbind.msg);
        if (unbind.code == SDKConstants.Codes.success) {
            SDKManager.getInstance().setLasetToken(unbind.data.access_token);
            SDKManager.getInstance().setUinfo(unbind.data.uinfo);

            DialogManager.getInstance().showBindSelectDialog();
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == action_back_id) {
                DialogManager.getInstance().showBindSelectDialog();
                dismiss();
            }
        } catch (Exception e) {
        }
    }
}
