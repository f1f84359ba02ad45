/*
 * Asks the user to confirm account deletion. One button goes back to account management. The other
 * sends the request through a DeleteAccountViewModel, showing the dialog's loading indicator.
 * getDeleteAccountInfo reacts to the DELETEACCOUNT result on the main thread. The dialog joins the
 * Bus in refreshData and leaves it in dismiss, so it hears results only between those calls. A
 * success swaps it for the success dialog.
 */
package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.bean.DeleteAccountInfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

public class DeleteAccountWarningDialog extends BaseDialog {
    private DeleteAccountViewModel deleteAccountViewModel;
    public DeleteAccountWarningDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        setCancelable(true);
        deleteAccountViewModel = new DeleteAccountViewModel();
        // The model receives the context here, before any request can be made.
        deleteAccountViewModel.setContext(getContext());
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().showAccountManagementDialog();
                dismiss();
            }
        });

        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is set on every tap, and the model sends whatever value is set when
                // loadDatas runs.
                deleteAccountViewModel.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
                deleteAccountViewModel.setLoadingDialog(getLoadingDialog());
                deleteAccountViewModel.loadDatas();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void getDeleteAccountInfo(DeleteAccountInfo deleteAccountInfo){
        if(deleteAccountInfo.getBusAction()!= BusAction.DELETEACCOUNT){
            return;
        }
        // Non-success codes return silently: no message appears and the dialog stays open for
        // another try.
        if(deleteAccountInfo.code.intValue()!= SDKConstants.Codes.success){
            return;
        }
        DialogManager.getInstance().showDeleteAccountSuccessDialog();
        dismiss();
    }

    @Override
    public void refreshData() {
        // Registration lives here rather than in initView and pairs with the unregister in
        // dismiss; calling refreshData again without a dismiss in between would register the same
        // object twice.
        Bus.getDefault().register(this);
    }
    @Override
    public void dismiss() {
        // Unregister before closing so a closed dialog no longer reacts to deletion results.
        Bus.getDefault().unregister(this);
        super.dismiss();

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == action_back_id) {
                DialogManager.getInstance().showAccountManagementDialog();
                dismiss();
            }
        }catch (Exception e){
        }
    }
}
