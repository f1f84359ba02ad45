/*
 * A dialog that shows a remembered account name with a loading spinner, waits two seconds, then
 * logs in with the stored name and password through AccountLoginAutoViewModel. The result comes
 * back later as a LoginBean on the event bus, and onLogin acts only on beans tagged
 * ACCOUNT_AUTO_LOGIN. On success it closes every dialog; on failure, or when a credential is
 * empty, it falls back to the account dialog. setUserName and setUserPaw must hold values by the
 * time initData runs.
 */
package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.loading.AVLoadingIndicatorView;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录自动登录框
 */
public class AccountLoginAuto extends BaseDialog {
    private Button switch_account_btn;

    private TextView user_name_tv;
    private String userName;
    private String userPaw;
    /**
     * Created only in initData and cancelled in showLogin and dismiss, so a pending login cannot
     * fire after the user switches account or the dialog closes.
     */
    private Timer loginTimer;

    public AccountLoginAuto(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void initView() {
        // Paired with the unregister in dismiss; without this registration onLogin never receives
        // the login result.
        Bus.getDefault().register(this);
        switch_account_btn = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        switch_account_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching account also cancels the pending timed login.
                showLogin();

            }
        });

        user_name_tv = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        AVLoadingIndicatorView avi = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        avi.setIndicatorColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        avi.show();

    }

    /**
     * Cancels the timer, then does the dialog work through the main handler, so the UI changes run
     * on the main thread whichever path calls this.
     */
    private void showLogin() {
        if (loginTimer != null) {
            loginTimer.cancel();
        }

        SDKManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                SpUtils.putValue(SDKConstants.switch_account_btn, true);
                dismiss();
                userName = "";
                userPaw = "";
                // The stored token is emptied as well as the cached name and password, so the
                // account dialog starts without the previous session.
                SpUtils.putValue(SDKConstants.token, "");//清空token
                DialogManager.getInstance().showAccountDialog();
            }
        });

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPaw(String userPaw) {
        this.userPaw = userPaw;
    }

    @Override
    protected void initData() {

        // Either credential missing means there is nothing to log in with, so the manual account
        // dialog replaces this one at once.
        if (TextUtils.isEmpty(userName)) {
            showLogin();
            return;
        }
        if (TextUtils.isEmpty(userPaw)) {
            showLogin();
            return;
        }

        if (user_name_tv != null) {
            user_name_tv.setText(userName);
        }
        // The request waits 2000 ms, and pressing switch account within that window cancels it;
        // the TimerTask runs on the Timer's own thread.
        loginTimer = new Timer();
        loginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doinLogin(userName, userPaw);

            }
        }, 2000);


    }

    /**
     * Builds a fresh view model for each attempt and starts its request; the outcome arrives
     * through onLogin, not as a return value.
     */
    private void doinLogin(String userName, String password) {
        AccountLoginAutoViewModel model = new AccountLoginAutoViewModel();
        model.setContext(getContext());
        model.setUserName(userName);
        model.setPassword(password);
        model.loadDatas();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean loginBean) {
        // Other login screens also post LoginBean, so beans not tagged by
        // AccountLoginAutoViewModel are ignored.
        if (loginBean.getBusAction() != BusAction.ACCOUNT_AUTO_LOGIN) {
            return;
        }
        dismisLoading();
        if (loginBean.getCode().intValue() == SDKConstants.Codes.success) {
            exitAllDialog();
            dismiss();
        } else {
            // On failure the server message is shown, and the user goes to manual login with
            // credentials and token cleared.
            showShort(loginBean.getMsg());
            showLogin();
        }

    }


    /**
     * Stops the timer and bus delivery before closing, so neither can reach this dialog
     * afterwards.
     */
    @Override
    public void dismiss() {
        if (loginTimer != null) {
            loginTimer.cancel();
        }
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
