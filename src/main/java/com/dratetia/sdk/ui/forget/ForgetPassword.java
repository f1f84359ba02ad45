package com.dratetia.sdk.ui.forget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.ui.register.GetEmailCodeModel;
import com.dratetia.sdk.ui.verify.HJCountdownManager;
import com.dratetia.sdk.ui.verify.HJCountdownStateListener;

public class ForgetPassword extends BaseDialog {
    private final HJCountdownStateListener listener = state -> {
        if (!state.finished) {
            this.btnSendCode.setEnabled(false);
            this.btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), state.secondsLeft));
        } else {
            this.btnSendCode.setEnabled(true);
            this.btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    };
    private EditText etEmail, etCode, etPwdConfirm, etPwd;
    private Button btnSendCode;
    private HJCountdownManager manager;
    private String email;
    private GetEmailCodeModel getEmailCodeModel;

    public ForgetPassword(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        etEmail = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            etEmail.setEnabled(false);
        }

        etCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwdConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        getEmailCodeModel = new GetEmailCodeModel();
        btnSendCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        manager = new HJCountdownManager(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60 * 1000);

        btnSendCode.setOnClickListener(v -> {
            if (!checkEmail(etEmail.getText().toString().trim())) return;
            getEmailCodeModel.setEmail(etEmail.getText().toString().trim());
            getEmailCodeModel.setCodeType(BusAction.GETCODE_EMAIL_RESET_PWD.getDescription());
            getEmailCodeModel.loadDatas();
        });
    }

    @Override
    protected void initData() {
        ForgetPasswordViewModel registerBindModel = new ForgetPasswordViewModel();
        View btnRegister = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String pwdconfirm = etPwdConfirm.getText().toString().trim();
                if (!checkEmail(etEmail.getText().toString().trim())) return;
                if (!checkcode(etCode.getText().toString().trim())) return;
                if (!checkPassword(etPwd.getText().toString().trim())) return;
                if (!checkPassword(etPwdConfirm.getText().toString().trim())) return;
                if (!checkPassword(etPwd.getText().toString().trim(), etPwdConfirm.getText().toString().trim()))
                    return;

                registerBindModel.setEmail(email);
                registerBindModel.setType(BusAction.GETCODE_EMAIL_RESET_PWD.getDescription());
                registerBindModel.setCode(code);
                registerBindModel.setPassword(pwd);
                registerBindModel.setLoadingDialog(getLoadingDialog());
                registerBindModel.loadDatas();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == action_back_id) {//返回登录/注册
                DialogManager.getInstance().showLoginEmail();
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void refreshData() {
        Bus.getDefault().register(this);
        if (etCode != null) {
            etCode.setText("");
        }
        if (etPwd != null) {
            etPwd.setText("");
        }
        if (etPwdConfirm != null) {
            etPwdConfirm.setText("");
        }
        if (btnSendCode != null) {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }

    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean resultBean) {
        if (resultBean.getBusAction() != BusAction.GETCODE_EMAIL_REGISTER) return;
        if (resultBean.getCode().intValue() == SDKConstants.Codes.success) {
            manager.start(listener);
        } else {
            showShort(resultBean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onForgetPassword(BaseBean resultBean) {
        if (resultBean.getBusAction() != BusAction.GETCODE_EMAIL_RESET_PWD) return;
        showShort(resultBean.getMsg());
        if (resultBean.getCode().intValue() == SDKConstants.Codes.success) {
            DialogManager.getInstance().showLoginEmail();
            dismiss();
        }
    }
}
