/*
 * Dialog for binding an email address to the current account: the user requests a verification
 * code, then submits the email, the code and a password entered twice. The send button requests a
 * code through GetEmailCodeModel using the last access token. A successful code reply arriving on
 * the Bus starts a 60-second countdown whose listener disables the button and shows the seconds
 * left, re-enabling it when finished. The confirm button validates all inputs and posts a
 * BindEmailViewModel request. onBind shows the server message and, on success, stores the new
 * token and user info and returns to the bind selection dialog.
 */
package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.Bind;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.ui.register.GetEmailCodeModel;
import com.dratetia.sdk.ui.verify.HJCountdownManager;
import com.dratetia.sdk.ui.verify.HJCountdownStateListener;

/**
 * 绑定邮箱
 */
public class BindEmailDialog extends BaseDialog {

    private EditText etEmail, etCode, etPwd, etPwdConfirm;
    private View btnBindConfirm;
    private Button btnSendCode;
    private GetEmailCodeModel getEmailCodeModel;
    private HJCountdownManager manager;

    public BindEmailDialog(Context context) {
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
        getEmailCodeModel = new GetEmailCodeModel();
        etEmail = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwdConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnBindConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The countdown runs for 60 * 1000 ms = 60 s; it is started only from onGetCode and
        // cancelled in dismiss.
        manager = new HJCountdownManager(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60 * 1000L);

        btnSendCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnSendCode.setOnClickListener(v -> {
            // An email that fails checkEmail ends the tap here, so no code request is made.
            if (!checkEmail(etEmail.getText().toString().trim())) {
                return;
            }
            getEmailCodeModel.setEmail(etEmail.getText().toString().trim());
            getEmailCodeModel.setCodeType(BusAction.GETCODE_EMAIL_BIND.getDescription());
            getEmailCodeModel.setToken(SDKManager.getInstance().getLasetToken());
            getEmailCodeModel.loadDatas();
        });

        btnBindConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email = etEmail.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String pwdConfirm = etPwdConfirm.getText().toString().trim();

                // Checks run in order: email, code, password, confirmation, then equality of the
                // two passwords. The first failing check ends the tap with no request sent.
                if (!checkEmail(etEmail.getText().toString().trim())) {
                    return;
                }
                if (!checkcode(etCode.getText().toString().trim())) {
                    return;
                }
                if (!checkPassword(etPwd.getText().toString().trim())) {
                    return;
                }
                if (!checkPassword(etPwdConfirm.getText().toString().trim())) {
                    return;
                }
                if (!checkPassword(etPwd.getText().toString().trim(), etPwdConfirm.getText().toString().trim())) {
                    return;
                }
                // The request uses the trimmed values read at the top of the tap; its reply
                // reaches onBind through the Bus.
                BindEmailViewModel bindEmailViewModel = new BindEmailViewModel();
                bindEmailViewModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                bindEmailViewModel.setEmail(email);
                bindEmailViewModel.setCode(code);
                bindEmailViewModel.setPassword(pwd);
                bindEmailViewModel.loadDatas();
            }
        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Clears the code and both password fields but keeps the email, and puts the send button back
     * to its enabled idle label. The null checks let this run before initView has looked up the
     * views.
     */
    @Override
    public void refreshData() {
        if (etCode != null)
            etCode.setText("");
        if (etPwd != null)
            etPwd.setText("");
        if (etPwdConfirm != null)
            etPwdConfirm.setText("");
        if (btnSendCode != null) {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    }

    @Override
    public void dismiss() {
        // Stops the running countdown before the dialog closes.
        manager.cancel();
        super.dismiss();
    }

    /**
     * Called by the countdown with its current state. While the countdown is not finished, the
     * button is disabled and its label is formatted with secondsLeft, so 45 seconds left fills the
     * label with 45. Once finished, the button returns to the idle label and becomes clickable
     * again.
     */
    private final HJCountdownStateListener listener = state -> {
        if (!state.finished) {
            btnSendCode.setEnabled(false);
            btnSendCode.setText(getContext().getString(
                    ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})),
                    state.secondsLeft
            ));
        } else {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    };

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

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean baseBean) {
        // Only replies tagged GETCODE_EMAIL_REGISTER are handled. On success the countdown starts;
        // otherwise the server message is shown and the button stays usable.
        if (baseBean.getBusAction() != BusAction.GETCODE_EMAIL_REGISTER) {
            return;
        }

        if (baseBean.getCode() == SDKConstants.Codes.success) {
            manager.start(listener);
        } else {
            showShort(baseBean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onBind(Bind bind) {
        if (bind.getBusAction() != BusAction.BIND_EMAIL) return;
        // The message is shown for both success and failure; only success goes on to store the
        // token and user info and switch dialogs.
        showShort(bind.getMsg());
        if (bind.getCode() != SDKConstants.Codes.success) return;
        SDKManager.getInstance().setLasetToken(bind.data.access_token);
        SDKManager.getInstance().setUinfo(bind.data.uinfo);
        DialogManager.getInstance().showBindSelectDialog();
        dismiss();
    }
}
