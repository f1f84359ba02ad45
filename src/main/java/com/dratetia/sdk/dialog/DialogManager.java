package com.dratetia.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.animation.BounceEnter.BounceEnter;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.ui.forget.ForgetPassword;
import com.dratetia.sdk.ui.forget.ForgetPasswordDialog;
import com.dratetia.sdk.ui.gift.GiftDialog;
import com.dratetia.sdk.ui.login.AccountDialog;
import com.dratetia.sdk.ui.login.LoginEmailDialog;
import com.dratetia.sdk.ui.login.LoginOptionsDialog;
import com.dratetia.sdk.ui.login.PhoneLoginDialog;
import com.dratetia.sdk.ui.login.QuickLoginDialog;
import com.dratetia.sdk.ui.login.TokenLoginDialog;
import com.dratetia.sdk.ui.pay.core.DealDialog;
import com.dratetia.sdk.ui.register.EmailRegister;
import com.dratetia.sdk.ui.register.EmailRegisterDialog;
import com.dratetia.sdk.ui.register.PhoneRegisterDialog;
import com.dratetia.sdk.ui.service.ServiceDialog;
import com.dratetia.sdk.ui.usercenter.AccountManagementDialog;
import com.dratetia.sdk.ui.usercenter.BindEmailDialog;
import com.dratetia.sdk.ui.usercenter.BindSelectDialog;
import com.dratetia.sdk.ui.usercenter.ChangePasswordDialog;
import com.dratetia.sdk.ui.usercenter.DeleteAccountSuccessDialog;
import com.dratetia.sdk.ui.usercenter.DeleteAccountWarningDialog;
import com.dratetia.sdk.ui.usercenter.SwichAccountTipsDialog;
import com.dratetia.sdk.ui.usercenter.UnBindEmailViewModel;
import com.dratetia.sdk.ui.usercenter.UnBindTipsDialog;
import com.dratetia.sdk.ui.usercenter.UserCenter;

public class DialogManager {

    private static DialogManager dialogManager;
    private static Activity gameActivity;

    private AccountDialog accountDialog;

    private LoginEmailDialog loginEmailDialog;
    private LoginOptionsDialog loginOptionsDialog;

    private WebDialog webDialog;

    private ServiceDialog serviceDialog;

    private ExitDialog exitDialog;

    private ForgetPasswordDialog forgetPasswordDialog;

    private LoginDialogTips loginDialogTips;

    private TokenLoginDialog tokenLoginDialog;

    private QuickLoginDialog quickLoginDialog;

    private GiftDialog giftDialog;

    private DurationTips durationTips;

    private PhoneRegisterDialog phoneRegisterDialog;

    private EmailRegisterDialog emailRegisterDialog;

    private PhoneLoginDialog phoneLoginDialog;

    private LoadingDialog loadingDialog;

    private UserCenter userCenter;

    private SwichAccountTipsDialog swichAccountTipsDialog;

    private DeleteAccountSuccessDialog deleteAccountSuccessDialog;

    private DeleteAccountWarningDialog deleteAccountWarningDialog;

    private ChangePasswordDialog changePasswordDialog;

    private AccountManagementDialog accountManagementDialog;

    private UnBindTipsDialog unBindTipsDialog;

    private EmailRegister emailRegister;

    private ForgetPassword forgetPassword;

    private BindEmailDialog bindEmailDialog;

    private BindSelectDialog bindSelectDialog;


    public static DialogManager getInstance() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
            gameActivity = SDKManager.getInstance().getGameActivity();
        }
        return dialogManager;
    }

    public AccountDialog showAccountDialog() {
        if (accountDialog == null) {
            accountDialog = new AccountDialog(gameActivity);
        }

        //BounceEnter 弹跳

        accountDialog.showAnim(new BounceEnter());
        accountDialog.showDialog();
        accountDialog.refreshData();

        return accountDialog;
    }

    public LoginOptionsDialog showLoginOptions() {
        try {

            if (loginOptionsDialog == null) {
                loginOptionsDialog = new LoginOptionsDialog(gameActivity);
            }
            loginOptionsDialog.setWidthDp(PixUtils.dp2px(320));
            loginOptionsDialog.setHeightDp(PixUtils.dp2px(370));


            loginOptionsDialog.refreshData();
            loginOptionsDialog.setCancelable(true);
            loginOptionsDialog.showAnim(new BounceEnter());
            loginOptionsDialog.show();
        }
        catch (Exception e)
        {e.printStackTrace();}
        return loginOptionsDialog;
    }

    public WebDialog showWebDialog(String url) {
        try {

            if (webDialog == null) {
                webDialog = new WebDialog(gameActivity);
            }

            webDialog.setUrl(url);
            webDialog.refreshData();
            webDialog.setCancelable(true);
            webDialog.showAnim(new BounceEnter());
            webDialog.show();
        }
        catch (Exception e){e.printStackTrace();}
        return webDialog;
    }



    public LoginEmailDialog showLoginEmail() {
        if (loginEmailDialog == null) {
            loginEmailDialog = new LoginEmailDialog(gameActivity);
        }
        loginEmailDialog.showAnim(new BounceEnter());
        loginEmailDialog.setWidthDp(PixUtils.dp2px(320));
        loginEmailDialog.setHeightDp(PixUtils.dp2px(390));
        loginEmailDialog.refreshData();
        loginEmailDialog.show();
        loginEmailDialog.setCancelable(true);
        return loginEmailDialog;
    }


    public BindSelectDialog showBindSelectDialog() {
        if (bindSelectDialog == null) {
            bindSelectDialog = new BindSelectDialog(gameActivity);
        }

        bindSelectDialog.showAnim(new BounceEnter());
        bindSelectDialog.setWidthDp(PixUtils.dp2px(320));
        bindSelectDialog.setHeightDp(PixUtils.dp2px(380));

        bindSelectDialog.refreshData();
        bindSelectDialog.show();
        bindSelectDialog.setCancelable(true);
        return bindSelectDialog;
    }

    /**
     * 修改密码
     *
     * @param email :        修改密码邮箱
     * @return 修改密码Dialog
     */
    public ChangePasswordDialog showChangePasswordDialog(String email) {
        if (changePasswordDialog == null) {
            changePasswordDialog = new ChangePasswordDialog(gameActivity);
        }
        changePasswordDialog.setEmail(email);
        changePasswordDialog.showAnim(new BounceEnter());
        changePasswordDialog.setWidthDp(PixUtils.dp2px(320));
        changePasswordDialog.setHeightDp(PixUtils.dp2px(380));

        changePasswordDialog.refreshData();
        changePasswordDialog.show();
        changePasswordDialog.setCancelable(true);
        return changePasswordDialog;
    }

    public BindEmailDialog showBindEmailDialog() {
        if (bindEmailDialog == null) {
            bindEmailDialog = new BindEmailDialog(gameActivity);
        }
        bindEmailDialog.showAnim(new BounceEnter());
        bindEmailDialog.setWidthDp(PixUtils.dp2px(320));
        bindEmailDialog.setHeightDp(PixUtils.dp2px(380));

        bindEmailDialog.refreshData();
        bindEmailDialog.show();
        bindEmailDialog.setCancelable(true);
        return bindEmailDialog;
    }


    public void showForgetPasswordDialog (){
        forgetPasswordDialog = new ForgetPasswordDialog(gameActivity);
        forgetPasswordDialog.showDialog();
    }


    public EmailRegister showEmailRegister() {
        emailRegister = new EmailRegister(gameActivity);
        emailRegister.showAnim(new BounceEnter());
        emailRegister.setWidthDp(PixUtils.dp2px(320));
        InitBean initBean = SDKManager.getInstance().getInitBean();
        if (initBean.data.common.email_code_state == 1 && initBean.data.common.captcha_state == 1) {
            emailRegister.setHeightDp(PixUtils.dp2px(420));
        }
        else if (initBean.data.common.email_code_state != 1 && initBean.data.common.captcha_state != 1) {
            emailRegister.setHeightDp(PixUtils.dp2px(320));
        } else {
            emailRegister.setHeightDp(PixUtils.dp2px(360));
        }
        emailRegister.refreshData();
        emailRegister.show();
        emailRegister.setCancelable(true);
        return emailRegister;
    }

    public UserCenter showUserCenter() {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                userCenter = new UserCenter(gameActivity);
                userCenter.showAnim(new BounceEnter());
                userCenter.setWidthDp(PixUtils.dp2px(320));

                userCenter.setHeightDp(PixUtils.dp2px(360));


                userCenter.refreshData();
                userCenter.show();
                userCenter.setCancelable(true);
            }
        };
        // 主线程上直接创建，返回的就是这次的用户中心
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            SDKManager.getInstance().getMainHandler().post(show);
        }

        return userCenter;
    }

    public SwichAccountTipsDialog showSwichAccountTips() {

        if (swichAccountTipsDialog == null) {
            swichAccountTipsDialog = new SwichAccountTipsDialog(gameActivity);
        }
        swichAccountTipsDialog.showAnim(new BounceEnter());
        swichAccountTipsDialog.setWidthDp(PixUtils.dp2px(320));
        swichAccountTipsDialog.setHeightDp(PixUtils.dp2px(360));
        swichAccountTipsDialog.refreshData();


        swichAccountTipsDialog.show();
        swichAccountTipsDialog.setCancelable(true);
        return swichAccountTipsDialog;
    }

    /**
     * 删除账号成功的警告弹窗
     */
    public DeleteAccountSuccessDialog showDeleteAccountSuccessDialog() {
        if (deleteAccountSuccessDialog == null) {
            deleteAccountSuccessDialog = new DeleteAccountSuccessDialog(gameActivity);
        }
        deleteAccountSuccessDialog.showAnim(new BounceEnter());
        deleteAccountSuccessDialog.setWidthDp(PixUtils.dp2px(320));
        deleteAccountSuccessDialog.setHeightDp(PixUtils.dp2px(360));
        deleteAccountSuccessDialog.refreshData();


        deleteAccountSuccessDialog.show();
        deleteAccountSuccessDialog.setCancelable(true);
        return deleteAccountSuccessDialog;
    }


    /**
     * 是否删除账号
     */
    public DeleteAccountWarningDialog showDeleteAccountWarningDialog() {

        if (deleteAccountWarningDialog == null) {
            deleteAccountWarningDialog = new DeleteAccountWarningDialog(gameActivity);
        }
        deleteAccountWarningDialog.showAnim(new BounceEnter());
        deleteAccountWarningDialog.setWidthDp(PixUtils.dp2px(320));
        deleteAccountWarningDialog.setHeightDp(PixUtils.dp2px(360));
        deleteAccountWarningDialog.refreshData();


        deleteAccountWarningDialog.show();
        deleteAccountWarningDialog.setCancelable(true);
        return deleteAccountWarningDialog;
    }

    public UnBindTipsDialog showUnBindTipsDialogDialog(UnBindEmailViewModel unBindEmailViewModel) {
        if (unBindTipsDialog == null) {
            unBindTipsDialog = new UnBindTipsDialog(gameActivity);
        }
        unBindTipsDialog.setUnBindEmailViewModel(unBindEmailViewModel);
        unBindTipsDialog.showAnim(new BounceEnter());
        unBindTipsDialog.setWidthDp(PixUtils.dp2px(320));
        unBindTipsDialog.setHeightDp(PixUtils.dp2px(360));


        unBindTipsDialog.refreshData();
        unBindTipsDialog.show();
        unBindTipsDialog.setCancelable(true);
        return unBindTipsDialog;
    }



    public ForgetPassword showForgetPassword() {
        if (forgetPassword == null) {
            forgetPassword = new ForgetPassword(gameActivity);
        }
        forgetPassword.showAnim(new BounceEnter());
        forgetPassword.setWidthDp(PixUtils.dp2px(320));
        forgetPassword.setHeightDp(PixUtils.dp2px(350));
        forgetPassword.refreshData();
        forgetPassword.show();
        forgetPassword.setCancelable(true);

        return forgetPassword;
    }

    public AccountManagementDialog showAccountManagementDialog() {
        accountManagementDialog = new AccountManagementDialog(gameActivity);
        accountManagementDialog.showAnim(new BounceEnter());
        accountManagementDialog.setWidthDp(PixUtils.dp2px(320));
        accountManagementDialog.setHeightDp(PixUtils.dp2px(350));
        accountManagementDialog.refreshData();
        accountManagementDialog.show();
        accountManagementDialog.setCancelable(true);
        return accountManagementDialog;
    }

    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(gameActivity);
        }
        exitDialog.show();
    }

    public void showServiceDialog() {
        if (serviceDialog == null) {
            serviceDialog = new ServiceDialog(gameActivity);
        }
        serviceDialog.showAnim(new BounceEnter());
        serviceDialog.setWidthDp(PixUtils.dp2px(320));
        serviceDialog.setHeightDp(PixUtils.dp2px(380));
        serviceDialog.refreshData();

        serviceDialog.show();
        serviceDialog.setCancelable(true);
    }

    public void showLoginDialogTips() {
        if (loginDialogTips == null) {
            loginDialogTips = new LoginDialogTips(gameActivity);
        }
        loginDialogTips.showDialog();
    }

    public void showPayDialog() {
        if(SDKManager.getInstance().getRoleInfo() == null){
            SDKManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUitl.showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            });
            return;
        }
        try {
            DealDialog dealDialog = new DealDialog(gameActivity);
            dealDialog.show();
            dealDialog.setCancelable(true);
        }catch (Exception e){
            e.printStackTrace();
            if (SDKManager.getInstance().getPayListener() != null) {
                SDKManager.getInstance().getPayListener().onFailed("", e.toString());
            }
        }
    }

    public void showPhoneLoginDialog() {

        phoneLoginDialog = new PhoneLoginDialog(gameActivity);
        phoneLoginDialog.showDialog();
    }

    public void showEmailRegisterDialog() {
        emailRegisterDialog = new EmailRegisterDialog(gameActivity);
        emailRegisterDialog.showDialog();
    }

    public void showPhoneRegisterDialog() {

        phoneRegisterDialog = new PhoneRegisterDialog(gameActivity);
        phoneRegisterDialog.showDialog();
    }


    public void showQuickLoginDialog() {
        if (quickLoginDialog == null) {
            quickLoginDialog = new QuickLoginDialog(gameActivity);
        }
        quickLoginDialog.showDialog();
    }


    public void showGiftDialog(String giftCode, String principal, String description) {

        giftDialog = new GiftDialog(gameActivity, giftCode, principal, description);

        giftDialog.showDialog();
    }

    public void showDurationTips(String tips) {

        if (durationTips == null) {
            durationTips = new DurationTips(gameActivity);
        }
        if (durationTips.isShowing())
            durationTips.dismisDialog();

        durationTips.setTips(tips);
        durationTips.showDialog();

    }

    public synchronized void showTokenLoginDialog(Context context) {

        if (tokenLoginDialog == null) {
            tokenLoginDialog = new TokenLoginDialog(context);

        }
        if (tokenLoginDialog.isShowing()) {
            tokenLoginDialog.dismisDialog();

        }
        tokenLoginDialog.showAnim(new BounceEnter());
        tokenLoginDialog.showDialog();

    }
}
