/*
 * Shows the email registration form and drives it through the event bus. initView binds the views,
 * and text watchers copy each input into email, code, image_code and password as the user types.
 * Clicks either request an email code, request an image risk code, or validate the fields and
 * start an EmailRegisterModel. Results come back as RiskCodeBean, LoginBean and EmailCodeBean
 * events, handled by the BusReceiver methods. A failed registration reveals the risk-code frame
 * and fetches an image; its key and the typed answer go out with the next attempt. The dialog gets
 * events only between show and dismiss.
 */
package com.dratetia.sdk.ui.register;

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
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.EmailCodeBean;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.AgreementDialog;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.image.BitmapUtils;
import com.dratetia.sdk.ui.login.GetRiskCodeViewModel;
import com.dratetia.sdk.widget.EditTextWithDel;

public class EmailRegisterDialog extends BaseDialog {
    private EditTextWithDel edit_hujiao_email, edit_hujiao_code,edit_hujiao_risk_code, edit_hujiao_pwd;

    private Button  bt_login;
    private TextView bt_get_code,bt_get_risk_code;
    private ImageView iv_email_code,iv_risk_code;
    private FrameLayout fl_hujiao_code;

    private CheckBox ck_agreement;
    private TextView tv_title;


    private GetRiskCodeViewModel getRiskCodeViewModel;
    private RegisterGetEmailCodeViewModel registerGetEmailCodeViewModel;



    /**
     * Latest text of each input, copied by its watcher, so each stays null until its field is
     * first edited. image_key is the only one not typed: it comes from the last successful
     * risk-code response.
     */
    private String email,password,code,image_key, image_code;
    /**
     * True while a risk-code request is out. It is set in getRiskCode and cleared only in
     * onGetRiskCode, so a second request cannot start until a response arrives.
     */
    private boolean riskCodeIsLoading = false;


    /**
     * Resource ids resolved by name in initView. onClick compares the clicked view's id against
     * them, so they must be set before any click is handled.
     */
    private int ck_agreement_id,tv_phone_register_id,tv_account_login_id,
            bt_get_code_id,bt_get_risk_code_id,iv_email_code_id,iv_risk_code_id,
            tv_title_id,fl_hujiao_code_id,bt_login_id;


    private AgreementDialog agreementDialog;


    public EmailRegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
      
        
    }



    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hidden on every start, so the risk-code frame reappears only after a failed registration
        // in onLogin.
        fl_hujiao_code.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        tv_title_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        tv_title = findViewById(tv_title_id);
        tv_title.setText(getString(ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))));
        tv_title.setVisibility(View.VISIBLE);

        fl_hujiao_code_id = ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}));
        fl_hujiao_code = findViewById(fl_hujiao_code_id);
        fl_hujiao_code.setVisibility(View.GONE);


        // The watchers below keep the fields in step with the inputs, and onClick and getCode read
        // those fields, not the views.
        edit_hujiao_email = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        //编辑账号
        edit_hujiao_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString();
            }
        });

        edit_hujiao_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                code = editable.toString();

            }
        });



        edit_hujiao_risk_code = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{})));

        edit_hujiao_risk_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            // Typed answer to the risk-code image, sent as image_code with the next registration.
            image_code = editable.toString();

            }
        });

        edit_hujiao_pwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        edit_hujiao_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString();

            }
        });

        bt_get_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        bt_get_code = findViewById(bt_get_code_id);
        // Every clickable view shares this dialog as its listener, and onClick tells them apart by
        // id.
        bt_get_code.setOnClickListener(this);

        bt_get_risk_code_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
        bt_get_risk_code = findViewById(bt_get_risk_code_id);
        bt_get_risk_code.setOnClickListener(this);

        iv_email_code_id = ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}));
        iv_email_code = findViewById(iv_email_code_id);
        iv_email_code.setOnClickListener(this);

        iv_risk_code_id = ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}));
        iv_risk_code = findViewById(iv_risk_code_id);
        // Once an image is shown, the text button is hidden, so tapping the image is how the user
        // refreshes it.
        iv_risk_code.setOnClickListener(this);


        tv_phone_register_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
        TextView tv_phone_login = findViewById(tv_phone_register_id);
        tv_phone_login.setOnClickListener(this);

        tv_account_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
        TextView tv_account_login = findViewById(tv_account_login_id);
        tv_account_login.setOnClickListener(this);

        bt_login_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
        bt_login = findViewById(bt_login_id);
        bt_login.setOnClickListener(this);



        TextView tv_server_agreement = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})));
        tv_server_agreement.setOnClickListener(this);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing is switched
        // back on right after.
        tv_server_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_server_agreement.getPaint().setAntiAlias(true);




        TextView tv_privacy_agreement = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{})));

        tv_privacy_agreement.setOnClickListener(this);
        tv_privacy_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_privacy_agreement.getPaint().setAntiAlias(true);

        ck_agreement_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
        ck_agreement = findViewById(ck_agreement_id);
        // The agreement box starts checked, and registration is refused while it is unchecked.
        ck_agreement.setChecked(true);

        agreementDialog = new AgreementDialog(getContext());

    }

    @Override
    public void onClick(View v) {
        // viewId is an inherited field; after super.onClick has run, the branches below compare it
        // against the ids from initView.
        super.onClick(v);

        // The throttle key is the view id as a string, so throttling is tracked per view.
        if(ThrottleUtil.shouldThrottle(""+viewId)){
            return;
        }
        if(viewId == tv_phone_register_id){
            DialogManager.getInstance().showPhoneRegisterDialog();
        }else if(viewId == tv_account_login_id){
            DialogManager.getInstance().showAccountDialog();
        }else if(viewId == bt_get_code_id){
            // The email is checked here so an invalid address is rejected without a request.
            // getCode checks it again because the image tap reaches it directly.
            if (!checkEmail( email)) {
                return ;
            }
            getCode();
        }else if(viewId == iv_email_code_id){
            getCode();
        }else if(viewId == bt_login_id){
            // Checks run in order and stop at the first failure: email, code, password, then the
            // agreement box.
            if (!checkEmail( email)) {
                return ;
            }
            if (!checkcode( code)) {
                return ;
            }
            if (!checkPassword( password)) {
                return ;
            }
            if (!checkckCheckBox( ck_agreement)) {
                return ;
            }

            // A fresh model per attempt carries the current field values. image_key and image_code
            // may be null on a first attempt, and the model leaves them out when empty. The result
            // returns as a LoginBean handled in onLogin.
            EmailRegisterModel emailRegisterModel = new EmailRegisterModel();
            emailRegisterModel.setContext(getContext());
            emailRegisterModel.setLoadingDialog(getLoadingDialog());
            emailRegisterModel.setCode(code);
            emailRegisterModel.setEmail(email);
            emailRegisterModel.setPassword(password);
            emailRegisterModel.setImage_key(image_key);
            emailRegisterModel.setImage_code(image_code);
            emailRegisterModel.loadDatas(); //邮箱注册
        }else if(viewId == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}))){
            //用户协议

            try{
                // Any failure along the init-bean chain, such as a missing agreement section, is
                // caught and logged, and no dialog opens.
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.user).showDialog();
            }catch (Exception e){
                LogUtil.e(StringFog.decrypt(new byte[]{},new byte[]{}), e.toString());
            }

        }else if(viewId == ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}))){
            //隐私协议
            try {
                new AgreementDialog(getContext()).setUrl(SDKManager.getInstance().getInitBean().data.sidebar.agreement.privacy).showDialog();
            }catch (Exception e){
                LogUtil.e(StringFog.decrypt(new byte[]{},new byte[]{}), e.toString());
            }
        }else if(viewId == ck_agreement_id){

        }else if(viewId == iv_risk_code_id || viewId == bt_get_risk_code_id){
            // The image and the text button both route here, and getRiskCode ignores the tap while
            // a request is pending.
            getRiskCode();
        }

    }





    /**
     * Validates the email, then reuses one lazily created view model. Before each load it
     * refreshes the model's email, code type and loading dialog. The response is handled as an
     * EmailCodeBean in onGetCode.
     */
    public void getCode(){

        if (!checkEmail( email)) {
            return ;
        }

        if(registerGetEmailCodeViewModel == null){
            registerGetEmailCodeViewModel = new RegisterGetEmailCodeViewModel();
        }
        registerGetEmailCodeViewModel.setEmail(email);
        registerGetEmailCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{},new byte[]{}));
        registerGetEmailCodeViewModel.setLoadingDialog(getLoadingDialog());
        registerGetEmailCodeViewModel.loadDatas();
    }

    /**
     * Sends a risk-code request for the current email unless one is already pending. It then locks
     * the image so taps cannot queue more, and onGetRiskCode unlocks it on success or failure.
     */
    public void getRiskCode(){
        if(riskCodeIsLoading){
            return;
        }
        if(getRiskCodeViewModel == null){
            getRiskCodeViewModel = new GetRiskCodeViewModel();
        }
        getRiskCodeViewModel.setEmail(email);
        getRiskCodeViewModel.setCodeType(StringFog.decrypt(new byte[]{},new byte[]{}));
        getRiskCodeViewModel.setLoadingDialog(getLoadingDialog());
        getRiskCodeViewModel.loadDatas();

        riskCodeIsLoading = true;
        iv_risk_code.setEnabled(false);
        iv_risk_code.setClickable(false);
    }


    /**
     * 展示风控验证码
     * @param drawableBase64 iv_risk_code 图片base64字节
     */
    protected void showRiskCodeBitmap(String drawableBase64){


        Bitmap bitmap = BitmapUtils.base64ToBitmap(drawableBase64);
        // A null decode leaves the old image and the text button as they were.
        if(bitmap!=null){
            iv_risk_code.setImageBitmap(bitmap);
            iv_risk_code.setVisibility(View.VISIBLE);
            bt_get_risk_code.setVisibility(View.GONE);
        }
    }



    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetRiskCode(RiskCodeBean codeBean){

        // Both branches clear the pending flag and re-enable the image. Only success stores the
        // key, which the next registration sends along with the typed answer.
        if(codeBean.code == SDKConstants.Codes.success){
            riskCodeIsLoading = false;
            iv_risk_code.setEnabled(true);
            iv_risk_code.setClickable(true);
            image_key = codeBean.data.key;
            showRiskCodeBitmap(codeBean.data.img);
        }else{
            riskCodeIsLoading = false;
            iv_risk_code.setEnabled(true);
            iv_risk_code.setClickable(true);
            showShort(codeBean.msg);
        }

    }



    /**
     * Handles the registration result posted by EmailRegisterModel. A LoginBean tagged with
     * another action is ignored, while one with no action set is handled here as this dialog's
     * own.
     */
    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean loginBean){

        //返回参数不等
        if(loginBean.getBusAction()!=null & loginBean.getBusAction() != BusAction.EMAIL_LOGIN){
            return;
        }

        if(loginBean.code == SDKConstants.Codes.success){   //注册成功 关闭所有窗口

            fl_hujiao_code.setVisibility(View.GONE);
            // Success closes every dialog on the game activity's stack, then this one.
            DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());//关闭所有窗口
            dismisDialog();//关闭此窗口

        }else{//需要图形验证码

            // Any non-success code shows the risk-code frame and fetches a fresh image, so the
            // user can retry with it.
            fl_hujiao_code.setVisibility(View.VISIBLE);
            getRiskCode();
            showShort(loginBean.getMsg());

        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGetCode(EmailCodeBean emailCodeBean){

        // On success the image is shown, the get-code button starts its countdown and focus moves
        // to the code input. A failure changes nothing on screen.
        if(emailCodeBean.code == SDKConstants.Codes.success){
            showEmailCodeBitmap(emailCodeBean.data.img);
            starCountDownTimer(bt_get_code);
            focusEdit(edit_hujiao_code);
        }

    }




    /**
     * 展示邮箱验证码
     * @param drawableBase64 iv_email_code 图片base64字节
     */
    protected void showEmailCodeBitmap(String drawableBase64){

        Bitmap bitmap = BitmapUtils.base64ToBitmap(drawableBase64);
        if(bitmap!=null){
            iv_email_code.setImageBitmap(bitmap);
        }
    }


    @Override
    public void show() {
        super.show();
        // Registering after super.show means bus events reach this dialog only while it is
        // showing.
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Unregistering comes before the dismiss, so no further bus events reach this dialog's
        // views while it closes.
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
