/*
 * Phone registration dialog. Three text watchers keep the trimmed phone, code and password in
 * fields, and taps routed through onClick either request an SMS code or submit the registration
 * through two view models. Both view models answer over the event bus, so the dialog registers on
 * the bus in initView and unregisters in dismiss. onGetCode starts the resend countdown, and
 * onRegister, for results tagged REG_LOGIN, closes all dialogs and hands the login to SDKManager.
 * The other taps switch to the phone login or account dialog, or open the user agreement or
 * privacy page.
 */
package com.dratetia.sdk.ui.register;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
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

public class PhoneRegisterDialog extends BaseDialog {

    public EditTextWithDel edit_hujiao_phone,edit_hujiao_code,edit_hujiao_pw;
    public TextView tv_error_message;
    /**
     * Control ids are kept in fields because onClick compares the tapped id against them.
     */
    public int bt_get_code_id;
    public TextView bt_get_code;
    public int bt_login_id;
    //页面切换按钮
    private TextView tv_phone_login;
    private int tv_phone_login_id;
    private TextView tv_account_login;
    private int tv_account_login_id;
    /**
     * These hold the latest trimmed input and stay null until the user first edits the matching
     * field.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Both view models are created on first use and then reused for later taps.
     */
    private PhoneRegisterViewModel phoneRegisterViewModel;
    private RegisterGetCodeViewModel registerGetCodeViewModel;
    private boolean select = false;
    private CheckBox ck_agreement;
    private AgreementDialog agreementDialog;
    private int ck_agreement_id;


    public PhoneRegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Must come before any request is sent, or onGetCode and onRegister would never receive
        // results; dismiss undoes it.
        Bus.getDefault().register(this);

        edit_hujiao_phone = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps leading and trailing spaces out of the checks and the request, so
                // " 12 " is stored as "12".
                phone = s.toString().trim();
            }
        });
        edit_hujiao_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
            }
        });
        edit_hujiao_pw = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString().trim();
            }
        });
        bt_get_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_get_code = findViewById(bt_get_code_id);
        bt_get_code.setOnClickListener(this);
        bt_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(bt_login_id).setOnClickListener(this);

        tv_error_message = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_phone_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_phone_login = findViewById(tv_phone_login_id);
        tv_phone_login.setOnClickListener(this);

        tv_account_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_account_login = findViewById(tv_account_login_id);
        tv_account_login.setOnClickListener(this);

        ck_agreement_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        ck_agreement = findViewById(ck_agreement_id);
        agreementDialog = new AgreementDialog(getContext());
        TextView tv_agreeMent = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_agreeMent.setOnClickListener(this);
        // setFlags replaces the whole paint flag set, which drops anti-aliasing, so it is switched
        // back on right after.
        tv_agreeMent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreeMent.getPaint().setAntiAlias(true);//抗锯齿
        TextView tv_privacy = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_privacy.setOnClickListener(this);
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_privacy.getPaint().setAntiAlias(true);//抗锯齿

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The throttle key is the tapped control's id, so quick repeat taps on one control are
        // dropped while taps on other controls still pass.
        if (ThrottleUtil.shouldThrottle(viewId + "")) {
            return;
        }
        // The branches compare the inherited viewId rather than reading v directly.
        if (viewId == bt_get_code_id) {
            getCode();
        } else if (viewId == bt_login_id) {
            doinPhoneLogin();
        } else if (viewId == tv_phone_login_id) {
            // Opens the phone login dialog without dismissing this one, unlike the account branch
            // below.
            DialogManager.getInstance().showPhoneLoginDialog();
        } else if (viewId == tv_account_login_id) {
            // Clears the stacked dialogs first, then shows the account dialog, and dismiss then
            // also unregisters this dialog from the bus.
            DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());
            DialogManager.getInstance().showAccountDialog();
            dismiss();
        } else if (viewId == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // If the init data or any of its nested data, sidebar or agreement objects is null,
            // the chain throws, and the catch only prints the stack trace, so the tap opens
            // nothing.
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
        }
    }

    /**
     * Checks run in a fixed order: phone, code, password, then the agreement box; the first
     * failure returns, so later checks are skipped and no request is sent.
     */
    public void doinPhoneLogin() {
        if (!checkPhone(phone)) {
            return;
        }
        if (!checkcode(code)) {
            return;
        }
        if (!checkPassword(password)) {
            return;
        }
        if (!checkckCheckBox(ck_agreement)) {
            return;
        }
        if (phoneRegisterViewModel == null) {
            phoneRegisterViewModel = new PhoneRegisterViewModel();
        }
        // All setters run on every submit, so the reused view model sends the current input rather
        // than the values from an earlier attempt.
        phoneRegisterViewModel.setLoadingDialog(getLoadingDialog());
        phoneRegisterViewModel.setCode(code);
        phoneRegisterViewModel.setMobile(phone);
        phoneRegisterViewModel.setPassword(password);
        phoneRegisterViewModel.setContext(getContext());
        phoneRegisterViewModel.loadDatas();


    }

    /**
     * Only a valid phone is needed here; the code, the password and the agreement box are not
     * checked before requesting a code.
     */
    public void getCode() {
        if (!checkPhone(phone)) {
            return;
        }
        if (registerGetCodeViewModel == null) {
            registerGetCodeViewModel = new RegisterGetCodeViewModel();
        }
        registerGetCodeViewModel.setLoadingDialog(getLoadingDialog());
        registerGetCodeViewModel.setPhone(phone);
        registerGetCodeViewModel.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean baseBean) {
        showShort(baseBean.getMsg());
        if (baseBean.getCode() == SDKConstants.Codes.success) {
            starCountDownTimer(bt_get_code);
            focusEdit(edit_hujiao_code);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onRegister(LoginBean loginBean) {
        // LoginBeans posted with any other bus action are ignored, so only results tagged by
        // PhoneRegisterViewModel are handled.
        if (loginBean.getBusAction() != BusAction.REG_LOGIN) {
            return;
        }
        // On a failed code nothing happens here.
        if (loginBean.getCode() == SDKConstants.Codes.success) {
            DialogStack.closeAll(SDKManager.getInstance().getGameActivity());
            SDKManager.getInstance().handleLoginSuccess(loginBean);
        }

    }

    @Override
    public void dismiss() {
        // Unregistering before super.dismiss stops bus events from reaching a closed dialog.
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initData() {

    }
}
