package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ThrottleUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.AgreementDialog;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.widget.EditTextWithDel;

public class PhoneLoginDialog extends BaseDialog {
    private AgreementDialog agreementDialog;
    private EditTextWithDel edit_hujiao_phone;
    private EditTextWithDel edit_hujiao_code;
    private TextView bt_get_code;
    private Button bt_login;
    private CheckBox ck_agreement;
    private boolean select = false;
    private String phone;
    private String code;

    private int bt_get_code_id;
    private int tv_phone_register_id;
    private int tv_account_login_id;
    private int bt_login_id;
    private int ck_agreement_id;

    private CallBack getCodeCallBack;

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public PhoneLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        edit_hujiao_phone = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
            }
        });
        edit_hujiao_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
            }
        });
        bt_get_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_get_code = findViewById(bt_get_code_id);
        bt_get_code.setOnClickListener(this);

        tv_phone_register_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(tv_phone_register_id).setOnClickListener(this);
        tv_account_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(tv_account_login_id).setOnClickListener(this);
        bt_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_login = findViewById(bt_login_id);
        bt_login.setOnClickListener(this);
        TextView tv_agreement_open = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_agreement_open.setOnClickListener(this);
        // underline the link text
        tv_agreement_open.getPaint().setFlags(8);
        tv_agreement_open.getPaint().setAntiAlias(true);
        TextView tv_privacy_open = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_privacy_open.setOnClickListener(this);
        tv_privacy_open.getPaint().setFlags(8);
        tv_privacy_open.getPaint().setAntiAlias(true);
        ck_agreement_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        ck_agreement = findViewById(ck_agreement_id);
        agreementDialog = new AgreementDialog(getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ThrottleUtil.shouldThrottle(viewId + "")) {
            return;
        }
        if (viewId == tv_phone_register_id) {
            DialogManager.getInstance().showPhoneRegisterDialog();
        } else if (viewId == tv_account_login_id) {
            DialogManager.getInstance().showAccountDialog();
        } else if (viewId == bt_get_code_id) {
            if (!checkPhone(phone)) {
                return;
            }
            PhoneLoginGetCodeViewModel viewModel = new PhoneLoginGetCodeViewModel();
            viewModel.setPhone(phone);
            viewModel.setLoadingDialog(getLoadingDialog());
            viewModel.setContext(getContext());
            viewModel.loadDatas();
        } else if (viewId == bt_login_id) {
            if (!checkPhone(phone)) {
                return;
            }
            if (!checkcode(code)) {
                return;
            }
            if (!checkckCheckBox(ck_agreement)) {
                return;
            }
            PhoneViewModel viewModel = new PhoneViewModel();
            viewModel.setContext(getContext());
            viewModel.setLoadingDialog(getLoadingDialog());
            viewModel.setCode(code);
            viewModel.setMobile(phone);
            viewModel.loadDatas();
        } else if (viewId == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.user).showDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.privacy).showDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (viewId) {
            }
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean loginBean) {
        if (loginBean.getBusAction() != BusAction.PHONE_LOGIN) {
            return;
        }
        if (loginBean.code == SDKConstants.Codes.success) {
            DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());
            dismisDialog();
        } else {
            showShort(loginBean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean baseBean) {
        if (baseBean.getBusAction() != BusAction.GETCODE_PHONE_LOGIN) {
            return;
        }
        showShort(baseBean.getMsg());
        if (baseBean.code == SDKConstants.Codes.success) {
            starCountDownTimer(bt_get_code);
            focusEdit(edit_hujiao_code);
        } else {
            showShort(baseBean.getMsg());
        }
    }

    @Override
    public void show() {
        super.show();
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
