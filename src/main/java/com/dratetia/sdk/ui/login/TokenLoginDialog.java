package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Token登录
 *
 */

public class TokenLoginDialog extends BaseDialog {

    //切换账号
    private Button switch_account_btn;
    private TextView user_name_tv;
    private Timer loginTimer;

    public TokenLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    @Override
    protected void initView() {
        Bus.getDefault().register(this);
        //切换账号
        switch_account_btn = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        switch_account_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenLoginDialog.this.loginTimer != null){
                    TokenLoginDialog.this.loginTimer.cancel();
                }
                showLogin();
            }
        });

        user_name_tv = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        AVLoadingIndicatorView avi =  findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        avi.setIndicatorColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
        avi.show();
    }

    @Override
    protected void initData() {
        Uinfo uinfo = SDKManager.getInstance().getLasetUinfo();
        user_name_tv.setText(TextUtils.isEmpty(uinfo.mobile) ? uinfo.uname  : uinfo.mobile);
        loginTimer = new Timer();
        loginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TokenLoginViewModel model = new TokenLoginViewModel();
                model.setContext(getContext());
                model.loadDatas();
            }
        }, 2000);
    }


    /**
     * 账号登陆页面
     */
    private void showLogin() {
        SDKManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                SpUtils.putValue(SDKConstants.switch_account_btn, true);
                TokenLoginDialog.this.dismiss();
                SpUtils.putValue(SDKConstants.token, "");
                DialogManager.getInstance().showLoginOptions();
            }
        });
    }


    /**
     * Token登录结果回调
     * @param response
     */
    @BusReceiver(mode = Bus.EventMode.Main)
    public void onTokenLogin(LoginBean response) {
        if (response.getBusAction() != BusAction.TOKEN_LOGIN){
            delayDismiss();
            return;
        }
        delayDismiss();
        exitAllDialog();
    }

    /**
     * 延迟消失
     */
    private void delayDismiss() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, 100L);
    }


    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }
}
