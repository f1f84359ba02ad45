package com.dratetia.sdk.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.animation.BaseAnimatorSet;
import com.dratetia.sdk.tools.CommonUtils;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.widget.EditTextWithDel;
import com.dratetia.sdk.widget.MyCountDownTimer;

import java.util.Timer;

public abstract class BaseDialog extends Dialog implements View.OnClickListener, Handler.Callback {
    public int widthDp, heightDp;
    private View rl_root;
    private TextView tv_title;
    public int action_back_id;
    private int tv_title_id;
    private ImageView iv_head_logo;
    private int iv_head_logo_id;
    public int viewId;
    public int hujiao_close_id;
    private com.dratetia.libcommon.view.LoadingDialog loadingDialog;
    private LinearLayout ll_main_base;
    private MyCountDownTimer myCountDownTimer;
    private ImageView action_back;
    private ImageView hujiao_close;

    private Object datas;
    private String imageKey;
    private String imageCode;

    public Object getDatas() {
        return datas;
    }

    public BaseDialog setDatas(Object datas) {
        this.datas = datas;
        return this;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public BaseDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public int getWidthDp() {
        return widthDp;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(int heightDp) {
        this.heightDp = heightDp;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(0);
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rl_root = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rl_root);
        if (getWidthDp() == 0 && getHeightDp() == 0) {
            try {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lp);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                e.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Activity activity = SDKManager.getInstance().getGameActivity();
                    if (activity != null) {
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        Display.Mode[] modes = display.getSupportedModes();
                        Display.Mode mode = modes[0];
                        // pick the display mode with the highest refresh rate
                        for (Display.Mode mode1 : modes) {
                            if (mode1.getRefreshRate() > mode.getRefreshRate()) {
                                mode = mode1;
                            }
                        }
                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        ApiModelHelper.setPreferredDisplayModeId(layoutParams, mode.getModeId());
                        getWindow().setAttributes(layoutParams);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
                e.printStackTrace();
            }
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = widthDp;
            params.height = heightDp;
            window.setAttributes(params);
        }

        try {
            ll_main_base = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            action_back_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_title_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            iv_head_logo_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_close_id = ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
            hujiao_close = findViewById(hujiao_close_id);
            if (hujiao_close != null) {
                hujiao_close.setOnClickListener(this);
            }
            action_back = findViewById(action_back_id);
            if (action_back != null) {
                action_back.setOnClickListener(this);
            }
            iv_head_logo = findViewById(iv_head_logo_id);
            tv_title = findViewById(tv_title_id);
            //加载框
            loadingDialog = new com.dratetia.libcommon.view.LoadingDialog(getContext());
            //倒計時
            myCountDownTimer = new MyCountDownTimer(60000, 1000);

        } catch (Exception e) {

        }

        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();


    public com.dratetia.libcommon.view.LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public MyCountDownTimer starCountDownTimer(TextView timeButton) {
        if (myCountDownTimer != null) {
            myCountDownTimer.setTimeButton(timeButton);
            myCountDownTimer.start();
        }
        return myCountDownTimer;
    }


    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            if (tv_title != null) {
                tv_title.setVisibility(View.GONE);
            }
            if (iv_head_logo != null) {
                iv_head_logo.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }
            if (iv_head_logo != null) {
                iv_head_logo.setVisibility(View.GONE);
            }
        }
    }

    public void focusEdit(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imm.showSoftInput(editText, 0);
    }

    public void setTitleColor(int color) {
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
    }

    public void setHeadBackground(int res) {
        if (ll_main_base == null) {
            return;
        }
        ll_main_base.setBackgroundResource(res);
    }

    public void goneBack() {
        if (action_back != null) {
            action_back.setVisibility(View.GONE);
        }
    }

    public void goneHead() {
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setVisibility(View.GONE);
    }

    public void setCloseVisibility(boolean visibility) {
        hujiao_close.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void showLoading(String des) {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
        loadingDialog.setTitle(des);
    }

    public void showLoading() {
        showLoading("");
    }

    public void dismisLoading() {

        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    public String getString(int stringRes) {
        return getContext().getString(stringRes);
    }


    @Override
    public void show() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        view.setSystemUiVisibility(uiOptions);
    }


    public void showShort(String content) {


        if (TextUtils.isEmpty(content)) {
            return;
        }
        SDKManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        viewId = id;
        if (id == action_back_id) {
            dismiss();
        } else if (id == hujiao_close_id) {
            dismiss();
        }
    }


    public void showErrorMessage(final TextView textView, String msg) {
        final Handler handler = SDKManager.getInstance().getMainHandler();
        textView.setVisibility(View.VISIBLE);
        textView.setText(msg);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        }
    }

    public BaseDialog showDialog() {
        if (SDKManager.getInstance().getGameActivity() != null) {
            DialogStack.addDialog(SDKManager.getInstance().getGameActivity(), this);
        }
        return this;
    }


    public void dismisDialog() {
        Activity act = SDKManager.getInstance().getGameActivity();
        if (act != null) {
            DialogStack.showPrevious(act);
        }
    }


    public void exitAllDialog() {
        Activity act = SDKManager.getInstance().getGameActivity();
        if (act != null) {
            DialogStack.exitAllDialog(act);
        }
    }


    public void networkConnectionFailed() {
        ToastUitl.showShort(getString(ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
    }


    public boolean checkAccount(String username) {

        Pair<Boolean, String> usernameValid = CommonUtils.validUserName_Login(username);
        if (!usernameValid.first) {
            showShort(usernameValid.second);
        }
        return usernameValid.first;
    }


    public boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            return false;
        }
        return true;
    }


    public boolean checkPassword(String psw, String confirmpsw) {
        if (!checkPassword(psw)) {
            return false;
        }
        if (!checkPassword(confirmpsw)) {
            return false;
        }
        if (!(psw.equals(confirmpsw))) {
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            return false;
        }
        return true;
    }


    public boolean checkEmail(String email) {
        boolean valid = CommonUtils.isEmailValid(email);
        if (!valid) {
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
        return valid;
    }

    public boolean checkPhone(String phone) {
        boolean valid = CommonUtils.isMobileNo(phone);

        if (!valid) {
            showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    public boolean checkcode(String code) {
        if (TextUtils.isEmpty(code)) {
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            return false;
        }
        return true;
    }

    public boolean checkName(String realname) {


        Pair<Boolean, String> usernameValid = CommonUtils.validRealname(realname);
        if (!usernameValid.first) {
            showShort(usernameValid.second);
        }
        return usernameValid.first;
    }

    public boolean checkId(String id) {

        Pair<Boolean, String> usernameValid = CommonUtils.validId(id);
        if (!usernameValid.first) {
            showShort(usernameValid.second);
        }
        return usernameValid.first;
    }

    public boolean checkckCheckBox(CheckBox mCbAgree) {
        if (mCbAgree.isChecked()) {
            return true;
        }
        ToastUitl.showShort(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == btnGetCode.getId()) {
            count--;
            if (count == 0) {
                btnGetCode.setEnabled(true);
                count = 60;
                timer.cancel();
                btnGetCode.setText(codeText);
            } else {
                btnGetCode.setText(count + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }

    private boolean isStarGetCode = false;

    public void refreshData() {

    }

    private String codeText = StringFog.decrypt(new byte[]{}, new byte[]{});
    private int count = 60;
    private Handler handler;
    private TextView btnGetCode;
    private Timer timer;

    public static boolean isShowPsw(boolean isShow, Context context, EditTextWithDel et_pwd, ImageView iv_pwd_show) {
        boolean shown = false;
        try {
            if (isShow) {

                et_pwd.setTransformationMethod(new PasswordTransformationMethod());
                iv_pwd_show.setImageDrawable(context.getDrawable(ResourcesUtil.getDrawableId(context, StringFog.decrypt(new byte[]{}, new byte[]{}))));
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {

                    et_pwd.setSelection(et_pwd.getText().toString().trim().length());
                }
                return false;
            } else {
                et_pwd.setTransformationMethod(null);
                iv_pwd_show.setImageDrawable(context.getDrawable(ResourcesUtil.getDrawableId(context, StringFog.decrypt(new byte[]{}, new byte[]{}))));
                shown = true;
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {

                    et_pwd.setSelection(et_pwd.getText().toString().trim().length());
                }
                return true;

            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return shown;
    }


    //**********************实现动画************************************************************************
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mIsShowAnim;
    private boolean mIsDismissAnim;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mShowAnim != null) {
            if (rl_root != null) {
                mShowAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsShowAnim = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mIsShowAnim = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(rl_root);
            }
        }
    }

    @Override
    public void dismiss() {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isStarGetCode) {
            timer.cancel();
            handler.removeMessages(btnGetCode.getId());
        }

        if (mDismissAnim != null) {
            if (rl_root != null) {
                mDismissAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsDismissAnim = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsDismissAnim = false;
                        superDismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mIsDismissAnim = false;
                        superDismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(rl_root);
            } else {
                superDismiss();
            }
        } else {
            superDismiss();
        }

    }

    public void superDismiss() {

        try {
            super.dismiss();//退出页面的
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show animation executed on this dialog
     *
     * @param animation The animation to be executed
     */
    public void showAnim(BaseAnimatorSet animation) {
        mShowAnim = animation;
    }

    /**
     * Dismiss animation executed on this dialog
     *
     * @param animation The animation to be executed
     */
    public void dismissAnim(BaseAnimatorSet animation) {
        mDismissAnim = animation;
    }
    //*************************************************************************************************

    public void jumpToActivity(String activity) {
        try {
            Class<?> activityClass = Class.forName(activity);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getContext(), activityClass));
            getContext().startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
    }
}
