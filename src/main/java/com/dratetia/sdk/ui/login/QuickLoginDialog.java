/*
 * Runs the quick-login dialog. On start it asks for a generated account and fills the account
 * field with the returned name and a random 12-character password. The register button checks the
 * input and the agreement checkbox, then passes the credentials to a QuickLoginViewModel. Replies
 * arrive later over the Bus and are handled on the main thread by the annotated receivers, so the
 * dialog registers in initData and unregisters in dismiss. A failed login reveals the image-code
 * row and fetches a code image; its key and the typed code go out with the next attempt.
 */
package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ThrottleUtil;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.libcommon.xutils.utils.XUtils;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.RandomAccounBean;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.AgreementDialog;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.image.BitmapUtils;
import com.dratetia.sdk.ui.register.EmailRegisterDialog;
import com.dratetia.sdk.widget.EditTextWithDel;

public class QuickLoginDialog extends BaseDialog {

    public Button bt_register;
    private String userName, password;

    public TextView tv_error_message;
    public EditTextWithDel edit_hujiao_account, edit_hujiao_pw, edit_hujiao_code;
    private CheckBox ck_agreement;


    public QuickLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // The layout is looked up by name at runtime through ResourcesUtil, as are every view id
        // and string in this dialog.
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so an image-code row revealed by an earlier failed login stays
        // hidden until another login fails.
        fl_hujiao_code.setVisibility(View.GONE);
    }

    private boolean select = false;
    private AgreementDialog agreementDialog;
    private TextView tv_title;

    /**
     * These ids are kept so onClick can compare the clicked view's id against them; the
     * assignments happen inside the findViewById calls in initView.
     */
    public int bt_register_id;
    public int edit_hujiao_account_id,edit_hujiao_code_id,edit_hujiao_pw_id, tv_error_message_id;
    private int tv_title_id;
    private int ck_agreement_id;
    private FrameLayout fl_hujiao_code;
    private int fl_hujiao_code_id;


    @Override
    protected void initView() {
        tv_title = findViewById(tv_title_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_title.setText(getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        tv_title.setVisibility(View.VISIBLE);
        edit_hujiao_account_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_hujiao_pw_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_hujiao_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_register_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_error_message_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_email_resgister_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));


        edit_hujiao_account = findViewById(edit_hujiao_account_id);
        // The watchers keep userName, password and image_code in step with the fields. getCode
        // reads userName before any register click, and image_code is set only by its watcher, so
        // both depend on these listeners.
        edit_hujiao_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString();
            }
        });
        edit_hujiao_code = findViewById(edit_hujiao_code_id);
        edit_hujiao_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                image_code = s.toString();
            }
        });
        edit_hujiao_pw = findViewById(edit_hujiao_pw_id);
        edit_hujiao_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
            }
        });

        tv_error_message = findViewById(tv_error_message_id);
        bt_register = findViewById(bt_register_id);
        bt_register.setOnClickListener(this);
        tv_email_resgister = findViewById(tv_email_resgister_id);
        tv_email_resgister.setOnClickListener(this);
        // The id is assigned inside the call so it can be matched later in onClick; the same
        // pattern is used for iv_email_code, fl_hujiao_code and ck_agreement.
        bt_get_code = findViewById(bt_get_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bt_get_code.setOnClickListener(this);
        iv_email_code = findViewById(iv_email_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iv_email_code.setOnClickListener(this);

        fl_hujiao_code = findViewById(fl_hujiao_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        fl_hujiao_code.setVisibility(View.GONE);
        // These two views are wired to the shared onClick, but their ids are not stored; onClick
        // resolves them by name again on every click.
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(this);
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(this);
        final TextView tv_YhXy = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_YhXy.setOnClickListener(this);
        tv_YhXy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_YhXy.getPaint().setAntiAlias(true);
        final TextView tv_YsXy = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        tv_YsXy.setOnClickListener(this);
        tv_YsXy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_YsXy.getPaint().setAntiAlias(true);
        ck_agreement = findViewById(ck_agreement_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The box starts ticked, so checkckCheckBox passes unless the user clears it.
        ck_agreement.setChecked(true);
        agreementDialog = new AgreementDialog(getContext());

    }

    private GetRiskCodeViewModel getRiskCodeViewModel;
    private boolean riskCodeIsLoading = false;

    @Override
    protected void initData() {
        // Registering before the request starts means onGetRandomAccount is already in place when
        // the reply is posted.
        Bus.getDefault().register(this);
        GetRandomAccountViewModel viewModel = new GetRandomAccountViewModel();
        // The origin tag comes back in the reply. For example, a bean whose data.isFrom is a
        // different origin fails the check in onGetRandomAccount and leaves the fields untouched.
        viewModel.setIsFrom(SDKConstants.FROM_QUIK_LOGIN);
        viewModel.setContext(getContext());
        viewModel.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetRandomAccount(RandomAccounBean bean) {
        if (bean.getCode().intValue() == SDKConstants.Codes.success&&bean.data.isFrom == SDKConstants.FROM_QUIK_LOGIN) {
                edit_hujiao_account.setText(bean.data.uname);
                // The password is generated on the device, not taken from the reply; only the
                // account name comes from the server.
                edit_hujiao_pw.setText(XUtils.rgenerateRandomString(12));
        }
    }



    public void networkConnectionFailed(Context context) {
        ToastUitl.showShort(ResourcesUtil.getString(context, ResourcesUtil.getStringId(context, StringFog.decrypt(new byte[]{}, new byte[]{}))));
    }

    private int bt_get_code_id, iv_email_code_id, tv_email_resgister_id;


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // viewId is read after super.onClick(v) has run. The throttle key is that id as text, for
        // example "" + 2131 gives "2131", so repeated clicks are throttled per view id.
        if (ThrottleUtil.shouldThrottle("" + viewId)) {
            return;
        }
        int id = viewId;
        if (id == bt_register_id) {
            // The fields are read and trimmed again here, which overrides the untrimmed values the
            // watchers stored.
            userName = edit_hujiao_account.getText().toString().trim();
            password = edit_hujiao_pw.getText().toString().trim();
            // The checks run in the order account, password, agreement, and the first one that
            // fails stops the login before any request is built.
            if (!checkAccount(userName)) return;
            if (!checkPassword(password)) return;
            if (!checkckCheckBox(ck_agreement)) return;
            QuickLoginViewModel viewModel = new QuickLoginViewModel();
            viewModel.setContext(getContext());
            viewModel.setUserName(userName);
            viewModel.setLoadingDialog(getLoadingDialog());
            viewModel.setPassword(password);
            // Both image fields stay null until a code has been fetched or typed; the view model
            // leaves null values out of the request.
            viewModel.setImage_key(image_key);
            viewModel.setImage_code(image_code);
            viewModel.loadDatas();
        } else if (id == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            DialogStack.showPrevious(SDKManager.getInstance().getGameActivity());
        } else if (id == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            DialogManager.getInstance().showPhoneLoginDialog();
        } else if (id == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                // The URL is read through a chain of init data. Any exception along it, such as a
                // missing part, is logged and no dialog opens.
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.user).showDialog();
            } catch (Exception e) {
                LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}), e.toString());
            }
        } else if (id == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.privacy).showDialog();
            } catch (Exception e) {
                LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}), e.toString());
            }
        } else if (id == ck_agreement_id) {
            // the checkbox toggles its own state
        }else if (id == tv_email_resgister_id) {
            new EmailRegisterDialog(getContext()).showDialog();
        }else if (id == iv_email_code_id) {
            getCode();
        }
    }

    private String image_key, image_code;

    public void getCode() {
        // This flag blocks repeat requests until onGetCode clears it, and the image view stays
        // disabled for the same period.
        if (riskCodeIsLoading) return;
        if (getRiskCodeViewModel == null) getRiskCodeViewModel = new GetRiskCodeViewModel();
        // The account text, not a separate email field, fills the email parameter of the code
        // request.
        getRiskCodeViewModel.setEmail(userName);
        getRiskCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        getRiskCodeViewModel.setLoadingDialog(getLoadingDialog());
        getRiskCodeViewModel.loadDatas();
        riskCodeIsLoading = true;
        iv_email_code.setEnabled(false);
        iv_email_code.setClickable(false);
    }

    protected void showEmailCodeBitmap(String base) {
        // If the base64 string does not decode to a bitmap, nothing changes: the old image and the
        // get-code button stay as they were.
        Bitmap b = BitmapUtils.base64ToBitmap(base);
        if (b != null) {
            iv_email_code.setImageBitmap(b);
            iv_email_code.setVisibility(View.VISIBLE);
            bt_get_code.setVisibility(View.GONE);
        }
    }

    private ImageView iv_email_code;
    private TextView bt_get_code, tv_email_resgister;

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(RiskCodeBean riskCodeBean) {
        // The loading flag and click state are reset before the result code is checked, so both
        // success and failure make the image clickable again.
        riskCodeIsLoading = false;
        iv_email_code.setEnabled(true);
        iv_email_code.setClickable(true);
        if (riskCodeBean.code.intValue() == SDKConstants.Codes.success) {
            // The key is kept for the next login attempt, where it is sent together with the code
            // the user types.
            image_key = riskCodeBean.data.key;
            showEmailCodeBitmap(riskCodeBean.data.img);
        } else {
            showShort(riskCodeBean.msg);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean data) {
        // Other login flows post LoginBean too; only beans tagged QUICK_LOGIN by
        // QuickLoginViewModel are handled here.
        if (data.getBusAction() != BusAction.QUICK_LOGIN) {
            return;
        }
        if (data != null && data.getCode().intValue() == SDKConstants.Codes.success) {
            fl_hujiao_code.setVisibility(View.GONE);
            // On success every stacked dialog closes before SDKManager takes over the login
            // result.
            DialogStack.closeAll(SDKManager.getInstance().getGameActivity());
            SDKManager.getInstance().handleLoginSuccess(data);
            dismisLoading();
        } else {
            // A failed login shows the code row and requests a new image right away, so the next
            // attempt can carry image_key and image_code.
            fl_hujiao_code.setVisibility(View.VISIBLE);
            getCode();
            showShort(data.getMsg());
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering after the dialog closes stops the Bus receivers from touching views that
        // are no longer shown.
        Bus.getDefault().unregister(this);
    }
}
