/*
 * Lets a signed-in user change their password: they ask for an email code, type it in with the new
 * password twice, and submit. The send-code button drives a GetEmailCodeModel with the current
 * token. The confirm button drives a ChangePasswordViewModel. Both reply later through Bus events,
 * which the two @BusReceiver methods handle on the main thread. A successful code reply starts a
 * countdown that disables the send button. A successful change stores the new token and user info
 * and goes back to the account management dialog.
 */
package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.ChangePassword;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.ui.register.GetEmailCodeModel;
import com.dratetia.sdk.ui.verify.HJCountdownManager;
import com.dratetia.sdk.ui.verify.HJCountdownStateListener;

public class ChangePasswordDialog extends BaseDialog {
    private EditText etEmail;
    private EditText etCode;
    private EditText etPwd;
    private EditText etPwdConfirm;
    private Button btnSendCode;
    private Button btnRegisterConfirm;
    private GetEmailCodeModel getEmailCodeModel;
    private ChangePasswordViewModel changePasswordViewModel;
    /**
     * Optional preset address. When it is non-empty, initView and refreshData copy it into etEmail
     * and disable editing, so the code can only be requested for that address; setEmail must
     * therefore run before those methods to take effect.
     */
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Created in initView with 60000 as its length argument, so it is null until then; onGetCode
     * starts it with listener.
     */
    private HJCountdownManager manager;
    /**
     * Handles each countdown tick. While the countdown is not finished, the send button stays
     * disabled and shows the remaining seconds. When it finishes, the button is enabled again with
     * its plain label.
     */
    private final HJCountdownStateListener listener = state -> {
        // 如果未完成，state.secondsLeft显示倒计时秒数
        if (!state.finished) {
            btnSendCode.setEnabled(false);
            // The label resource is a format string that state.secondsLeft fills; for example, a
            // tick with 42 seconds left puts 42 into the button text.
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})),state.secondsLeft));
        }else{
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    };


    public ChangePasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        // Registering lets onGetCode and onChangePassword receive the events posted for the two
        // requests this dialog starts.
        Bus.getDefault().register(this);
        setCancelable(true);
        etEmail = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The field is locked only when a preset email exists; otherwise the user types the
        // address freely.
        if(!TextUtils.isEmpty(email)){
            etEmail.setText(email);
            etEmail.setEnabled(false);
        }
        etCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwdConfirm = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        getEmailCodeModel = new GetEmailCodeModel();
        btnSendCode = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        manager = new HJCountdownManager(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60000);
        // Send-code flow: return early when checkEmail rejects the trimmed address. Otherwise load
        // the model with the address, the current token and the change-password code type, then
        // request. The outcome arrives later in onGetCode, not in this listener.
        btnSendCode.setOnClickListener(view -> {
            if(!checkEmail(etEmail.getText().toString().trim())){
                return;
            }
            getEmailCodeModel.setEmail(etEmail.getText().toString().trim());
            getEmailCodeModel.setToken(SDKManager.instance.getLasetToken());
            getEmailCodeModel.setCodeType(BusAction.GETCODE_EMAIL_CHANGE_PWD.getDescription());
            getEmailCodeModel.loadDatas();

        });
    }

    @Override
    protected void initData() {
        // One view model is reused for every submit; its fields are overwritten before each
        // loadDatas, so repeated taps resend the latest input.
        changePasswordViewModel  = new ChangePasswordViewModel();
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks below read the fields again and trim them the same way, so they
                // validate exactly the values that get sent.
                String to = etEmail.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String confirmPwd = etPwdConfirm.getText().toString().trim();
                // 邮箱
                if(!checkEmail(etEmail.getText().toString().trim())){
                    return;
                }
                // 验证码
                if(!checkcode(etCode.getText().toString().trim())){
                    return;
                }
                // 密码
                if(!checkPassword(etPwd.getText().toString().trim())){
                    return;
                }
                // Each password entry is checked on its own first, then the two-argument
                // checkPassword compares them; any failed check returns before a request is built.
                if(!checkPassword(etPwdConfirm.getText().toString().trim())){
                    return;
                }
                if(!checkPassword(etPwd.getText().toString().trim(), etPwdConfirm.getText().toString().trim())){
                    return;
                }
                // Only code, password and type are handed over; the model adds the access token
                // itself in initDatas, and the result comes back through onChangePassword.
                changePasswordViewModel.setCode(code);
                changePasswordViewModel.setPassword(pwd);
                changePasswordViewModel.setType(BusAction.GETCODE_EMAIL_CHANGE_PWD.getDescription());
                changePasswordViewModel.loadDatas();

            }
        });
    }

    @Override
    public void refreshData() {
        // Resets the form for reuse: it relocks a preset email, clears the code and both password
        // fields, and restores the send button. Each view is null-checked, so a call before
        // initView leaves unbound fields alone.
        if(etEmail!=null&&!TextUtils.isEmpty(email)){
            etEmail.setText(email);
            etEmail.setEnabled(false);
        }
        if(etCode!=null){
            etCode.setText("");
        }
        if(etPwd!=null){
            etPwd.setText("");
        }
        if(etPwdConfirm!=null){
            etPwdConfirm.setText("");
        }
        if(btnSendCode!=null){
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getContext().getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }

    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(BaseBean getEmailCodeModel){
        // Events whose busAction is not GETCODE_EMAIL_REGISTER are ignored. For a matching event,
        // a success code starts the countdown and any other code shows the server message through
        // showShort.
        if(getEmailCodeModel.getBusAction()!= BusAction.GETCODE_EMAIL_REGISTER){
            return;
        }
        if(getEmailCodeModel.getCode().intValue()== SDKConstants.Codes.success){
            manager.start(listener);
        }else{
            showShort(getEmailCodeModel.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // The base handler runs first; only the back action is handled here, returning to
            // account management and closing. Any exception in this branch is caught and ignored.
            if (viewId == action_back_id) {
                DialogManager.getInstance().showAccountManagementDialog();
                dismiss();
            }
        }catch (Exception e){
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onChangePassword(ChangePassword changePassword){
        // Only change-password results are handled. The server message is shown whatever the code.
        // On success, the returned access token and user info replace the SDK session before the
        // dialog returns to account management.
        if(changePassword.getBusAction()!= BusAction.GETCODE_EMAIL_CHANGE_PWD){
            return;
        }
        showShort(changePassword.getMsg());
        if(changePassword.getCode().intValue()== SDKConstants.Codes.success){
            SDKManager.getInstance().setLasetToken(changePassword.data.access_token);
            SDKManager.getInstance().setUinfo(changePassword.data.uinfo);
            DialogManager.getInstance().showAccountManagementDialog();
            dismiss();
        }
    }
}
