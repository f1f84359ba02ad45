/*
 * Asks whether to switch accounts. The first bound view returns to the account management dialog.
 * The second calls logout on DrateTiaImp with the dialog's context and then closes, leaving
 * whatever happens after logout to that library. Back behaves like the first button, while
 * initData and refreshData are empty.
 */
package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

public class SwichAccountTipsDialog extends BaseDialog {


    public SwichAccountTipsDialog(Context context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    @Override
    protected void initView() {
        Bus.getDefault().register(this);
        setCancelable(true);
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
                // Logout is called before dismiss, so it starts while this dialog is still
                // showing.
                DrateTiaImp.getInstance().logout(getContext());
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
    @Override
    protected void initData() {
    }
    @Override
    public void refreshData() {
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // Back is treated as cancelling the switch: return to account management and close,
            // ignoring any exception in this branch.
            if (viewId == action_back_id) {
                DialogManager.getInstance().showAccountManagementDialog();
                dismiss();
            }
        }catch (Exception e){
        }
    }
}
