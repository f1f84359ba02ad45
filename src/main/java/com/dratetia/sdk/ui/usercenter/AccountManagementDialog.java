/*
 * Account management dialog offering four actions: switching account, choosing a binding, changing
 * the password and applying for account deletion. The switch and bind buttons open other dialogs
 * through DialogManager and close this one. The password and deletion buttons start view-model
 * requests whose replies come back as Bus events to getBindInfo and getDeleteAccountInfo. Those
 * receivers only get events while the dialog is registered, which happens in refreshData and is
 * undone in dismiss, so refreshData must have run before the replies arrive.
 */
package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BindInfo;
import com.dratetia.sdk.bean.DeleteAccountInfo;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.PlatformTypes;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

/**
 * 账号管理
 */
public class AccountManagementDialog extends BaseDialog {

    private DeleteAccountViewModel deleteAccountViewModel;

    public AccountManagementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        setCancelable(true);

        InitBean initBean = SDKManager.getInstance().getInitBean();

        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showSwichAccountTips();
                dismiss();
            }
        });
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showBindSelectDialog();
                dismiss();
            }
        });
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view model is made on each tap; its reply reaches getBindInfo, which
                // decides whether the password change can open.
                BindInfoViewModel bindInfoViewModel = new BindInfoViewModel();
                bindInfoViewModel.setLoadingDialog(getLoadingDialog());
                bindInfoViewModel.loadDatas();
            }
        });

        // One deletion view model is created per view setup and reused across taps, with the
        // loading dialog and action set again before each load.
        deleteAccountViewModel = new DeleteAccountViewModel();
        View btn_delete_account = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btn_delete_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccountViewModel.setLoadingDialog(getLoadingDialog());
                deleteAccountViewModel.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
                deleteAccountViewModel.loadDatas();
            }
        });
        // The deletion button is hidden when cancel_state is 0 and shown for any other value; if
        // the init data or its nested fields are missing, the exception is swallowed and the
        // button keeps the visibility from the layout.
        try {
            btn_delete_account.setVisibility(initBean.data.common.cancel_state == 0 ? View.GONE : View.VISIBLE);
        }catch (Exception e){

        }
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
    public void getBindInfo(BindInfo bindInfo){
        // Events for other actions and unsuccessful replies are ignored, so nothing happens on
        // screen for them.
        if (bindInfo.getBusAction() != BusAction.BIND_GETBINDINFO) return;
        if (bindInfo.code != SDKConstants.Codes.success) return;
        // Every entry is scanned and only email entries act: is_bind 1 opens the password dialog
        // with bind_v and closes this one, any other value shows a short message. Entries of other
        // auth types are skipped.
        for (BindInfo.DataBean.BindInfoBean bindInfoBean : bindInfo.data.bind_info) {
            if (bindInfoBean.auth_type == PlatformTypes.EMAIL){
                if (bindInfoBean.is_bind == 1){
                    DialogManager.getInstance().showChangePasswordDialog(bindInfoBean.bind_v);
                    dismiss();
                }else {
                    showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
                }
            }
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void getDeleteAccountInfo(DeleteAccountInfo deleteAccountInfo){
        if (deleteAccountInfo.getBusAction() != BusAction.DELETEACCOUNT) return;
        if (deleteAccountInfo.code != SDKConstants.Codes.success) return;
        // is_apply 1 leads to the success dialog and any other value to the warning dialog; either
        // way this dialog closes.
        if (deleteAccountInfo.data.is_apply == 1){
            DialogManager.getInstance().showDeleteAccountSuccessDialog();
            dismiss();
        }else {
            DialogManager.getInstance().showDeleteAccountWarningDialog();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == action_back_id) {
                DialogManager.getInstance().showUserCenter();
                dismiss();
            }
        }catch (Exception e){
        }
    }
}
