/*
 * An account-and-password login dialog that resolves every view and layout by resource name at
 * runtime and prefills the form from the first stored SdkUser. initData attaches text watchers
 * that mirror the account, password and captcha fields into userName, password and image_code,
 * which the login button passes to an AccountViewModel after validation. Results come back as Bus
 * events, which are delivered only between show and dismiss. If a login returns the risk code, the
 * captcha frame is shown and an image is requested; onGetRiskCode stores its key for the next
 * login attempt. A history popup, rebuilt each time the window gains focus, lets the user pick or
 * delete a stored account.
 */
package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ThrottleUtil;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.adapter.UserListAdapter;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.AgreementDialog;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.image.BitmapUtils;
import com.dratetia.sdk.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

public class AccountDialog extends BaseDialog {

    //底部PopupWindow
    private PopupWindow popupWindow;

    public EditTextWithDel edit_hujiao_account;
    public int edit_hujiao_account_id;
    /**
     * Kept equal to the account field's text by the watcher added in initData; setText calls
     * elsewhere also update it through that watcher.
     */
    private String userName;

    public EditTextWithDel edit_hujiao_pw;
    public int edit_hujiao_pw_id;
    private String password;

    private ImageView hujiao_eye;
    private int hujiao_eye_id;
    /**
     * Holds whatever isShowPsw last returned; the same call is made on prefill and when the eye
     * icon is tapped.
     */
    private boolean isShowingPsw = false;
    private boolean select = false;

    private TextView tv_forget_password;
    private int tv_forget_password_id;

    public  TextView tv_error_message;
    public int tv_error_message_id;

    public Button bt_login;
    public int bt_login_id;

    private TextView tv_quick_login;
    private int tv_quick_login_id;

    private TextView tv_title;
    private int tv_title_id;

    private TextView tv_phone_login;
    private int tv_phone_login_id;

    private TextView tv_email_login;
    private int tv_email_login_id;

    private int img_history_id;
    private View popwindowView;
    private ListView userslistView;
    private UserListAdapter userListAdapter;
    /**
     * Snapshot of stored users taken by readLocalUser; the history button reads the table again
     * rather than using this list.
     */
    private List<SdkUser> allSDKUsers;

    private View root;

    private AgreementDialog agreementDialog;
    private CheckBox ck_agreement;
    private int ck_agreement_id;

    public AccountDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // The layout is looked up by name through ResourcesUtil, so it depends on a resource with
        // that name existing in the host package.
        return ResourcesUtil.getLayoutId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the captcha frame whenever the dialog starts, so it shows again only after onLogin
        // sees the risk code.
        fl_hujiao_code.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        goneBack();
        // Each id is kept in a field because onClick dispatches by comparing viewId against these
        // values.
        img_history_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        findViewById(img_history_id).setOnClickListener(this);

        edit_hujiao_account_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        edit_hujiao_pw_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_error_message_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));

        edit_hujiao_account = findViewById(edit_hujiao_account_id);
        tv_error_message = findViewById(tv_error_message_id);
        edit_hujiao_pw = findViewById(edit_hujiao_pw_id);
        hujiao_eye_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        hujiao_eye = findViewById(hujiao_eye_id);
        hujiao_eye.setOnClickListener(this);

        tv_forget_password_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_forget_password = findViewById(tv_forget_password_id);
        tv_forget_password.setOnClickListener(this);

        bt_login_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_login = findViewById(bt_login_id);
        bt_login.setOnClickListener(this);
        tv_quick_login_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_quick_login = findViewById(tv_quick_login_id);
        SDKManager.getInstance().getInitBean();
        tv_quick_login.setOnClickListener(this);

        tv_phone_login_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_phone_login = findViewById(tv_phone_login_id);
        tv_phone_login.setOnClickListener(this);

        tv_email_login_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_email_login = findViewById(tv_email_login_id);
        tv_email_login.setOnClickListener(this);

        tv_title_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_title = findViewById(tv_title_id);
        tv_title.setText(getString(ResourcesUtil.getStringId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}))));
        tv_title.setVisibility(View.VISIBLE);
        root = findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
        TextView rt_user_agreement = findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
        rt_user_agreement.setOnClickListener(this);
        // setFlags replaces the whole flag set with just underline, so anti-aliasing is switched
        // back on in the next call.
        rt_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rt_user_agreement.getPaint().setAntiAlias(true);
        TextView rt_privacy_agreement = findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
        rt_privacy_agreement.setOnClickListener(this);
        rt_privacy_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rt_privacy_agreement.getPaint().setAntiAlias(true);

        fl_hujiao_code_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        fl_hujiao_code = findViewById(fl_hujiao_code_id);
        fl_hujiao_code.setVisibility(View.GONE);
        bt_get_risk_code_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_get_risk_code = findViewById(bt_get_risk_code_id);
        bt_get_risk_code.setOnClickListener(this);
        iv_risk_code_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        iv_risk_code = findViewById(iv_risk_code_id);
        iv_risk_code.setOnClickListener(this);
        ck_agreement_id = ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}));
        ck_agreement = findViewById(ck_agreement_id);
        // The agreement box starts checked, so the user must clear it for the agreement check in
        // onClick to see it unchecked.
        ck_agreement.setChecked(true);
        agreementDialog = new AgreementDialog(getContext());
    }

    /**
     * Captcha views; initView assigns all of them except the input, which initData looks up.
     */
    private EditTextWithDel edit_hujiao_risk_code;
    private FrameLayout fl_hujiao_code;
    private int fl_hujiao_code_id;
    private TextView bt_get_risk_code;
    private int bt_get_risk_code_id;
    private ImageView iv_risk_code;
    private int iv_risk_code_id;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Built here rather than in initView because root has been laid out by the time the window
        // has focus, so getMeasuredWidth gives the width the popup copies.
        if (hasFocus) {
            root = findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
            //这里的view是你点击后弹出popupwindow的参照view
            popwindowView = View.inflate(getContext(), ResourcesUtil.getLayoutId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})), null);
            // Focusable popup as wide as root; its content view is replaced at once by the
            // inflated list layout.
            popupWindow = new PopupWindow(root, root.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                // Helper that calls the base showAsDropDown, so the override can finish with the
                // normal placement.
                public void superShowAsDropDown(View anchor) {
                    super.showAsDropDown(anchor);
                }

                @Override
                public void showAsDropDown(final View anchor) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Rect rect = new Rect();
                        boolean isVisible = anchor.getGlobalVisibleRect(rect);
                        if (isVisible) {
                            final View contentView = getContentView();
                            final Rect outRect = rect;

                            // The measured height can be 0 before the content is first laid out,
                            // which sends control to the listener branch.
                            if (contentView.getMeasuredHeight() >= outRect.bottom) {
                                setHeight(outRect.bottom);
                            } else {
                                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        final int viewHeight = contentView.getHeight();
                                        if (viewHeight > 0) {
                                            // The listener removes itself after the first layout
                                            // with a non-zero height, so the check runs once per
                                            // show; at 700 px against a 600 px bottom it sets 600
                                            // and calls update.
                                            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            if (viewHeight >= outRect.bottom) {
                                                setHeight(outRect.bottom);
                                                update();
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // When the anchor has no visible area, no cap is applied.
                            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }

                    // Below API 24 the height is left as set and only the base placement runs.
                    superShowAsDropDown(anchor);
                }
            };
            // Touches outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(popwindowView);

            // 获取列表元素
            userslistView = popwindowView.findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
            userListAdapter = new UserListAdapter(getContext());
            userslistView.setAdapter(userListAdapter);
            userslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Filling both fields fires the watchers, so userName and password follow the
                    // picked account.
                    SdkUser data = (SdkUser) userListAdapter.getItem(position);
                    if (data != null) {
                        edit_hujiao_account.setText(data.loginName);
                        edit_hujiao_pw.setText(data.password);
                        popupWindow.dismiss();
                    }
                }
            });
            // After a row is deleted, an empty list clears the form and closes the popup;
            // otherwise the form shows the new first entry.
            userListAdapter.setDeleteUserListener(new UserListAdapter.DeleteUserListener() {
                @Override
                public void onDelete(int position) {
                    if (userListAdapter.getCount() == 0) {
                        edit_hujiao_account.setText("");
                        edit_hujiao_pw.setText("");
                        popupWindow.dismiss();
                    } else {
                        refreshUser();
                    }
                }
            });
        }
    }

    /**
     * Copies the adapter's first entry into the form. It is called only after onDelete has seen a
     * non-zero count.
     */
    private void refreshUser() {
        SdkUser data = (SdkUser) userListAdapter.getItem(0);
        if (data != null) {
            edit_hujiao_account.setText(data.loginName);
            edit_hujiao_pw.setText(data.password);
        }
    }

    @Override
    protected void initData() {
        // These watchers are added before readLocalUser runs, so the prefilled text also sets
        // userName and password; in the other order, a login without edits would send null values.
        edit_hujiao_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        edit_hujiao_pw.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // Prefill runs after both watchers are attached; see above.
        readLocalUser();

        // The captcha input is looked up here; its text becomes image_code and is sent with the
        // next login.
        edit_hujiao_risk_code = findViewById(ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_risk_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                image_code = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    /**
     * A null or empty table clears both fields. Otherwise the first stored user fills the form and
     * the password field goes through isShowPsw. The view null checks cover calls made before
     * initView has bound the fields.
     */
    private void readLocalUser() {
        SdkUserTable table = SdkUserTable.getInstance(AppGlobals.getApplication());
        allSDKUsers = table.getAllSDKUsers();
        if (allSDKUsers == null  || allSDKUsers.size() <= 0){
            if (edit_hujiao_account != null && edit_hujiao_pw != null){
                edit_hujiao_account.setText("");
                edit_hujiao_pw.setText("");
            }
        } else {
            SdkUser data = allSDKUsers.get(0);
            if (edit_hujiao_account != null && edit_hujiao_pw != null){
                edit_hujiao_account.setText(data.loginName);
                edit_hujiao_pw.setText(data.password);
                isShowingPsw = isShowPsw(isShowingPsw, getContext(), edit_hujiao_pw, hujiao_eye);
            }
        }
    }

    /**
     * Dispatches on viewId, the inherited field compared with the ids resolved in initView.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The throttle key is the view id as a string, so each view is throttled on its own key.
        if (ThrottleUtil.shouldThrottle(viewId + "")) {
            return;
        }
        // Account, password and agreement are checked in that order; the first check that fails
        // ends the click without a request.
        if (viewId == bt_login_id) {
            if (!checkAccount(userName)) {
                return;
            }

            if (!checkPassword(password)) {
                return;
            }

            if (!checkckCheckBox(ck_agreement)) {
                return;
            }

            doinLogin(userName, password);

        } else if (viewId == tv_quick_login_id) {
            new QuickLoginDialog(getContext()).showDialog();
        } else if (viewId == tv_phone_login_id) {
            new PhoneLoginDialog(getContext()).showDialog();
        } else if (viewId == tv_email_login_id) {
            DialogManager.getInstance().showLoginEmail();
        } else if (viewId == tv_forget_password_id) {
            DialogManager.getInstance().showForgetPasswordDialog();
        } else if (viewId == img_history_id) {
            SdkUserTable table = SdkUserTable.getInstance(AppGlobals.getApplication());
            ArrayList<SdkUser> sdkUsers = (ArrayList<SdkUser>) table.getAllSDKUsers();
            if (userListAdapter != null){
                userListAdapter.addDatas(sdkUsers);
            }
            int[] outLocation = new int[2];
            edit_hujiao_account.getLocationOnScreen(outLocation);
            if (sdkUsers != null && sdkUsers.size() > 0) {
                //底部显示
                popupWindow.showAsDropDown(root);
            }
        } else if (viewId == hujiao_eye_id) {
            isShowingPsw = isShowPsw(isShowingPsw, getContext(), edit_hujiao_pw, hujiao_eye);
        } else if (viewId == ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.user).showDialog();
            } catch (Exception exception) {
                LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}), exception.toString());
            }
        } else if (viewId == ResourcesUtil.getIdId(getContext(),  StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.privacy).showDialog();
            } catch (Exception exception) {
                LogUtil.e(StringFog.decrypt(new byte[]{}, new byte[]{}), exception.toString());
            }
        } else if (viewId == ck_agreement_id) {

        } else if (viewId == iv_risk_code_id || viewId == bt_get_risk_code_id) {
            getRiskCode();
        }
    }

    private GetRiskCodeViewModel getRiskCodeViewModel;
    private boolean riskCodeIsLoading = false;
    /**
     * riskCodeIsLoading blocks a second request until onGetRiskCode clears it. The view model is
     * created once and reused, and the current userName is sent as its email. The image stays
     * disabled while a request is outstanding.
     */
    public void getRiskCode() {
        if (riskCodeIsLoading) {
            return;
        }
        if (getRiskCodeViewModel == null) {
            getRiskCodeViewModel = new GetRiskCodeViewModel();
        }
        getRiskCodeViewModel.setEmail(userName);
        getRiskCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        getRiskCodeViewModel.setLoadingDialog(getLoadingDialog());
        getRiskCodeViewModel.loadDatas();
        riskCodeIsLoading = true;
        iv_risk_code.setEnabled(false);
        iv_risk_code.setClickable(false);
    }

    /**
     * Decodes the base64 image. If decoding yields null, the image stays hidden and the request
     * button stays visible.
     */
    protected void showRiskCodeBitmap (String img) {
        Bitmap bitmap = BitmapUtils.base64ToBitmap(img);
        if (bitmap != null) {
            iv_risk_code.setImageBitmap(bitmap);
            iv_risk_code.setVisibility(View.VISIBLE);
            bt_get_risk_code.setVisibility(View.GONE);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetRiskCode(RiskCodeBean bean){
        riskCodeIsLoading = false;
        iv_risk_code.setEnabled(true);
        iv_risk_code.setClickable(true);
        if (bean.code == SDKConstants.Codes.success){
            image_key = bean.data.key;
            showRiskCodeBitmap(bean.data.img);
        } else {
            showShort(bean.msg);
        }
    }

    /**
     * Null until the first successful captcha response. Each response replaces it, and it is
     * paired with the code typed into image_code.
     */
    private String image_key;
    private String image_code;

    /**
     * A new view model is built for each attempt with the current captcha key and code. The
     * outcome arrives through onLogin, not as a return value.
     */
    public void doinLogin(String userName, String password) {
        AccountViewModel model = new AccountViewModel();
        model.setContext(getContext());
        model.setUserName(userName);
        model.setPassword(password);
        model.setImage_key(image_key);
        model.setImage_code(image_code);
        model.setLoadingDialog(getLoadingDialog());
        model.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean data){
        if (data.getBusAction() != BusAction.ACCOUNT_LOGIN){
            return;
        }
        if (data.getCode() == SDKConstants.Codes.success) {
            exitAllDialog();
        } else {
            // risk: an image verification code is required
            if (data.code == SDKConstants.Codes.risk) {
                fl_hujiao_code.setVisibility(View.VISIBLE);
                getRiskCode();
            }
            showShort(data.getMsg());
        }
    }

    @Override
    public void refreshData() {
        readLocalUser();
    }

    @Override
    public void show() {
        // Registration lasts only while the dialog is shown, so Bus results are not delivered to
        // it before show or after dismiss.
        super.show();
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Unregisters after the base dismiss, pairing with the registration in show.
        super.dismiss();
        Bus.getDefault().unregister(this);
    }
}
