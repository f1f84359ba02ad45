package com.dratetia.sdk.ui.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.image.BitmapUtils;
import com.dratetia.sdk.ui.login.GetRiskCodeModel;
import com.dratetia.sdk.ui.verify.HJCountdownManager;
import com.dratetia.sdk.ui.verify.HJCountdownStateListener;

public class EmailRegister extends BaseDialog {


    /**
     * 邮箱
     */
    private EditText etEmail;
    /**
     * 验证码
     */
    private EditText etCode;
    /**
     * 密码
     */
    private EditText etPwd;
    /**
     * 确认密码
     */
    private EditText etPwdConfirm;
    /**
     * 获取验证码
     */
    private Button btnSendCode;

    /**
     * 注册
     */
    private Button btnRegisterConfirm;

    private HJCountdownManager manager;
    private GetEmailCodeModel getEmailCodeModel;

    private EditText etImageCode;
    private ImageView btnSendImageCode;
    private View includeImageCode;
    private View includeCode;


    public EmailRegister(Context base) {
        super(base);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        Bus.getDefault().register(this);
        setCancelable(true);

        includeCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        includeImageCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etImageCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnSendImageCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnSendImageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCodeView(includeCode, includeImageCode);
            }
        });

        initCodeView(includeCode, includeImageCode);

        etEmail = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwdConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DialogManager.getInstance().showLoginEmail();
            }
        });

        getEmailCodeModel = new GetEmailCodeModel();

        btnSendCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        manager = new HJCountdownManager(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60 * 1000);

        btnSendCode.setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            if (!checkEmail(email)) {
                return;
            }
            getEmailCodeModel.setEmail(etEmail.getText().toString().trim());
            getEmailCodeModel.setCodeType(BusAction.GETCODE_EMAIL_REGISTER.getDescription());
            getEmailCodeModel.loadDatas();
        });

        btnRegisterConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btnRegisterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                if (!checkEmail(email)) {
                    return;
                }
                if (SDKManager.getInstance().getInitBean().data.common.email_code_state == 1) {
                    String code = etCode.getText().toString().trim();
                    if (!checkcode(code)) {
                        return;
                    }
                }
                if (SDKManager.getInstance().getInitBean().data.common.captcha_state == 1) {
                    String image_code = etImageCode.getText().toString().trim();
                    if (!checkcode(image_code)) {
                        return;
                    }
                }

                String pwd = etPwd.getText().toString().trim();
                if (!checkPassword(pwd)) {
                    return;
                }
                String pwdConfirm = etPwdConfirm.getText().toString().trim();
                if (!checkPassword(pwdConfirm)) {
                    return;
                }
                if (!checkPassword(etPwd.getText().toString().trim(), etPwdConfirm.getText().toString().trim())) {
                    return;
                }

                EmailRegisterModel model = new EmailRegisterModel();
                model.setContext(getContext());
                model.setLoadingDialog(getLoadingDialog());
                model.setCode(etCode.getText().toString().trim());
                model.setEmail(etEmail.getText().toString().trim());
                model.setPassword(etPwd.getText().toString().trim());

                model.setImage_key(getImageKey());
                model.setImage_code(etImageCode.getText().toString().trim());
                model.loadDatas();
            }
        });

    }

    private static void initCodeView(View includeCode, View includeImageCode) {
        InitBean init = SDKManager.getInstance().getInitBean();
        if (init.data.common.email_code_state == 0) {
            if (includeCode != null) {
                includeCode.setVisibility(View.GONE);
            }
        } else {
            if (includeCode != null) {
                includeCode.setVisibility(View.VISIBLE);
            }
        }
        if (init.data.common.captcha_state == 0) {
            if (includeImageCode != null) {
                includeImageCode.setVisibility(View.GONE);
            }
        } else {
            if (includeImageCode != null) {
                GetRiskCodeModel getRiskCodeModel = new GetRiskCodeModel();
                getRiskCodeModel.loadDatas();
                includeImageCode.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        manager.cancel();
    }

    @Override
    public void refreshData() {
        if (etEmail != null) {
            etEmail.setText("");
        }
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

        if (etImageCode != null) {
            etImageCode.setText("");
        }

        initCodeView(includeCode, includeImageCode);
    }


    private final HJCountdownStateListener listener = state -> {
        if (!state.finished) {
            btnSendCode.setEnabled(false);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), state.secondsLeft));
        } else {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    };

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean bean) {
        if (bean.getBusAction() != BusAction.GETCODE_EMAIL_REGISTER) {
            return;
        }
        if (bean.getCode().intValue() == SDKConstants.Codes.success) {
            manager.start(listener);
        } else {
            showShort(bean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean bean) {
        boolean action = bean.getBusAction() != null & bean.getBusAction() != BusAction.EMAIL_LOGIN;
        if (action) {
            return;
        }

        if (bean.code.intValue() == SDKConstants.Codes.success) {
            dismiss();
        } else {
            showShort(bean.getMsg());
            initCodeView(includeCode, includeImageCode);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onImageCode(RiskCodeBean bean) {
        boolean action = bean.getBusAction() != null & bean.getBusAction() != BusAction.GETCODE_IMAGE_CODE;
        if (action) {
            return;
        }
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            setImageKey(bean.data.key);
            setImageCode(bean.data.img);
            if (btnSendImageCode != null) {
                Bitmap bitmap = BitmapUtils.base64ToBitmap(bean.data.img);
                btnSendImageCode.setImageBitmap(bitmap);
            }
        } else {
            showShort(bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == action_back_id) {
                DialogManager.getInstance().showLoginEmail();
                dismiss();
            }
        } catch (Exception e) {
        }
    }
}
