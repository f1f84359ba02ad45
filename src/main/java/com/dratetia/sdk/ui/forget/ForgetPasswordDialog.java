/*
 * Drives a password-reset dialog. initView resolves views by resource name and wires clicks, and
 * initData copies each text field into a String field as the user types. Clicks on the dialog's
 * views send requests through GetRiskCodeViewModel, RegisterGetEmailCodeViewModel and
 * ForgetPasswordViewModel. RiskCodeBean, EmailCodeBean and BaseBean events come back on the main
 * thread through the @BusReceiver methods. The dialog registers on the Bus in initView and
 * unregisters in dismiss, so it receives events only in that span. A failed reset reveals the
 * image-code area and fetches a fresh image code.
 */
package com.dratetia.sdk.ui.forget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.EmailCodeBean;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.image.BitmapUtils;
import com.dratetia.sdk.ui.login.GetRiskCodeViewModel;
import com.dratetia.sdk.ui.register.RegisterGetEmailCodeViewModel;
import com.dratetia.sdk.widget.EditTextWithDel;

/**
 * description: 忘记密码
 */
public class ForgetPasswordDialog extends BaseDialog {

    /**
     * Latest trimmed text of the email, code and password fields, kept current by the watchers in
     * initData. Each stays null until its field is first edited, and the check methods receive it
     * as it is.
     */
    private String email;
    private String password;
    private String code;
    /**
     * Latest text of the image-code field, stored without trimming.
     */
    private String image_code;
    private EditTextWithDel edit_hujiao_phone;
    private EditTextWithDel edit_hujiao_code;
    private EditTextWithDel edit_hujiao_pw;
    private EditTextWithDel edit_hujiao_risk_code;
    private TextView tv_title;
    /**
     * The resource ids are kept in fields so that onClick can tell which view was clicked by
     * comparing ids.
     */
    private int tv_title_id;
    private int edit_hujiao_phone_id;
    private int edit_hujiao_code_id;
    private int edit_hujiao_pw_id;
    private TextView tv_error_message;
    private int tv_error_message_id;
    private TextView tv_getcode;
    private int tv_getcode_id;
    private ImageView iv_forget_code;
    private int iv_forget_code_id;
    private Button bt_next_step;
    private int bt_next_step_id;
    private Button bt_confirm;
    private int bt_confirm_id;
    private TextView tv_to_service;
    private int tv_to_service_id;
    private View fl_code;
    private View fl_pw;
    /**
     * Created on the first getRiskCode call and reused for every later request.
     */
    private GetRiskCodeViewModel getRiskCodeViewModel;
    /**
     * Key returned with the most recent image code. It changes only when a risk-code response
     * succeeds.
     */
    private String image_key;

    public ForgetPasswordDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        // The layout is resolved by name through ResourcesUtil rather than through a generated R
        // constant.
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so the image-code container starts hidden and
        // reappears only when onForgetPassword reports a failed reset.
        fl_hujiao_code.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Registers before any view can send a request, so responses reach the @BusReceiver
        // methods below. dismiss undoes this.
        Bus.getDefault().register(this);
        // The assignment inside the call stores the id for onClick while the view is found.
        tv_title = findViewById(tv_title_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_title.setText(getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        tv_title.setVisibility(View.VISIBLE);
        edit_hujiao_phone_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_hujiao_code_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_hujiao_pw_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_error_message_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_getcode_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_forget_code_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_next_step_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_confirm_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_to_service_id=ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Hidden until a reset attempt fails.
        fl_hujiao_code = findViewById(fl_hujiao_code_id =ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        fl_hujiao_code.setVisibility(View.GONE);
        bt_get_risk_code = findViewById(bt_get_risk_code_id =ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bt_get_risk_code.setOnClickListener(this);
        iv_risk_code = findViewById(iv_risk_code_id =ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iv_risk_code.setOnClickListener(this);


        // These lookups use the ids resolved just above, so they must follow them.
        edit_hujiao_phone = findViewById(edit_hujiao_phone_id);
        edit_hujiao_code = findViewById(edit_hujiao_code_id);
        edit_hujiao_pw = findViewById(edit_hujiao_pw_id);

        tv_error_message = findViewById(tv_error_message_id);
        tv_getcode = findViewById(tv_getcode_id);

        // The text link and the image below both lead to getCode in onClick.
        tv_getcode.setOnClickListener(this);
        bt_next_step = findViewById(bt_next_step_id);
        bt_next_step.setOnClickListener(this);
        bt_confirm = findViewById(bt_confirm_id);
        bt_confirm.setOnClickListener(this);


        tv_to_service = findViewById(tv_to_service_id);
        tv_to_service.setOnClickListener(this);
        fl_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        fl_pw = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iv_forget_code = findViewById(iv_forget_code_id);
        iv_forget_code.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        edit_hujiao_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so that spaces typed around the address are not checked or sent.
                email = editable.toString().trim();
            }

        });
        edit_hujiao_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                code = editable.toString().trim();
            }

        });
        edit_hujiao_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString().trim();
            }

        });
        // Looked up here rather than in initView, right before its watcher is attached.
        edit_hujiao_risk_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_risk_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the other three fields, this text is kept untrimmed.
                image_code = editable.toString();
            }

        });

    }


    @Override
    public void onClick(View v) {
        // The base handler runs first. Each branch then matches viewId against an id stored in
        // initView.
        super.onClick(v);
        if (viewId == bt_next_step_id) {//下一步
            checkEmail(email);
        } else if (viewId == bt_confirm_id) {//重置密码
            resetPasswords();
        } else if (viewId == tv_getcode_id) {//获得验证码
            getCode();
        } else if (viewId == iv_forget_code_id) {//获得验证码图片
            getCode();
        } else if (viewId == tv_to_service_id) {//去客服
            DialogManager.getInstance().showServiceDialog();
        } else if (viewId == iv_risk_code_id) {
            getRiskCode();
        }
    }

    /**
     * True from the moment a risk-code request is sent until onGetRiskCode handles its answer.
     */
    private boolean riskCodeIsLoading = false;

    //获取新的风控验证码
    public void getRiskCode() {
        // Clicks that arrive while a request is pending are ignored, so only one request is
        // outstanding at a time.
        if (riskCodeIsLoading) {
            return;
        }
        if (getRiskCodeViewModel == null) {
            getRiskCodeViewModel = new GetRiskCodeViewModel();
        }
        // Sends the email as currently typed, which may still be null if the field was never
        // edited.
        getRiskCodeViewModel.setEmail(email);
        getRiskCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        getRiskCodeViewModel.setLoadingDialog(getLoadingDialog());
        getRiskCodeViewModel.loadDatas();
        // The image is disabled together with the flag and re-enabled in onGetRiskCode.
        riskCodeIsLoading = true;
        iv_risk_code.setEnabled(false);
        iv_risk_code.setClickable(false);
    }


    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetRiskCode(RiskCodeBean riskCodeBean) {
        // The image is re-enabled whatever the outcome, so the user can ask for another code after
        // an error.
        riskCodeIsLoading = false;
        iv_risk_code.setEnabled(true);
        iv_risk_code.setClickable(true);
        if (riskCodeBean.code == SDKConstants.Codes.success) {
            // The key is replaced only on success, so a failed response keeps the previous key and
            // image.
            image_key = riskCodeBean.data.key;
            showRiskCodeBitmap(riskCodeBean.data.img);
        } else {
            showShort(riskCodeBean.msg);
        }

    }

    /**
     * Decodes the Base64 image. If decoding yields null, nothing changes and the get-code button
     * stays visible. Otherwise the image takes the button's place.
     */
    protected void showRiskCodeBitmap(String base64String) {
        Bitmap bitmap = BitmapUtils.base64ToBitmap(base64String);
        if (bitmap != null) {
            iv_risk_code.setImageBitmap(bitmap);
            iv_risk_code.setVisibility(View.VISIBLE);
            bt_get_risk_code.setVisibility(View.GONE);
        }
    }

    //获取邮箱验证码
    private void getCode() {
        // No request is made unless checkEmail accepts the current email.
        if (!checkEmail(email)) {
            return;
        }
        // Created once and reused for later code requests.
        if (registerGetEmailCodeViewModel == null) {
            registerGetEmailCodeViewModel = new RegisterGetEmailCodeViewModel();
        }
        registerGetEmailCodeViewModel.setEmail(email);
        registerGetEmailCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        registerGetEmailCodeViewModel.setLoadingDialog(getLoadingDialog());
        registerGetEmailCodeViewModel.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(EmailCodeBean emailCodeBean) {
        // On success the image is shown, a countdown starts on the get-code link, and focus moves
        // to the code field. Otherwise the server message is shown.
        if (emailCodeBean.code == SDKConstants.Codes.success) {
            showEmailCodeBitmap(emailCodeBean.data.img);
            starCountDownTimer(tv_getcode);
            focusEdit(edit_hujiao_code);
        } else {
            showShort(emailCodeBean.msg);
        }
    }

    /**
     * Only replaces the image when decoding succeeds. A null bitmap leaves the old one in place.
     */
    protected void showEmailCodeBitmap(String base64String) {
        Bitmap bitmap = BitmapUtils.base64ToBitmap(base64String);
        if (bitmap != null) {
            iv_forget_code.setImageBitmap(bitmap);
        }
    }

    /**
     * 重置密码接口
     */
    private void resetPasswords() {
        // Checks run in order: email, then code, then password. The first failure stops the
        // request.
        if (!checkEmail(email)) {
            return;
        }
        if (!checkcode(code)) {
            return;
        }
        if (!checkPassword(password)) {
            return;
        }
        // A fresh view model is built for each attempt, unlike the reused code view models.
        ForgetPasswordViewModel forgetPasswordViewModel = new ForgetPasswordViewModel();
        forgetPasswordViewModel.setContext(getContext());
        forgetPasswordViewModel.setEmail(email);
        forgetPasswordViewModel.setLoadingDialog(getLoadingDialog());
        forgetPasswordViewModel.setPassword(password);
        forgetPasswordViewModel.setCode(code);
        forgetPasswordViewModel.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onForgetPassword(BaseBean baseBean) {
        // Events with no bus action pass this filter. Events tagged with any action other than
        // FIND_PWD are ignored, because other requests also post BaseBean.
        if (baseBean.getBusAction() != null && baseBean.getBusAction() != BusAction.FIND_PWD) {
            return;
        }
        if (baseBean.code == SDKConstants.Codes.success) {//成功关闭界面
            ToastUitl.showShort(baseBean.getMsg());
            // On success every stacked dialog is removed, the account dialog opens, and dismiss
            // also unregisters this dialog from the Bus.
            DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());
            DialogManager.getInstance().showAccountDialog();
            dismiss();

        } else {
            // On failure the image-code area is shown and a new image is fetched before the
            // message appears.
            fl_hujiao_code.setVisibility(View.VISIBLE);
            getRiskCode();
            showShort(baseBean.getMsg());
        }
    }


    /**
     * With isGone true, only the next-step button shows. With false, the code and password areas
     * and the confirm button show and next-step hides.
     */
    public void goneView(boolean isGone) {
        fl_code.setVisibility(isGone ? View.GONE : View.VISIBLE);
        fl_pw.setVisibility(isGone ? View.GONE : View.VISIBLE);
        bt_confirm.setVisibility(isGone ? View.GONE : View.VISIBLE);
        bt_next_step.setVisibility(isGone ? View.VISIBLE : View.GONE);
    }

    private FrameLayout fl_hujiao_code;
    private int fl_hujiao_code_id;
    private TextView bt_get_risk_code;
    private int bt_get_risk_code_id;
    private ImageView iv_risk_code;
    private int iv_risk_code_id;
    private RegisterGetEmailCodeViewModel registerGetEmailCodeViewModel;

    @Override
    public void dismiss() {
        // Unregisters before closing, so no Bus event reaches the dialog after dismissal.
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
