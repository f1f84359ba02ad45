package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.RandomAccounBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.JumpActivity;
import com.dratetia.sdk.constants.PlatformTypes;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录方式页面
 */
public class LoginOptionsDialog extends BaseDialog implements OnLoginClickListener {

    private LinearLayout loginTypes;
    private GetRandomAccountViewModel getRandomAccountViewModel;
    private QuickLoginViewModel quickLoginViewModel;
    private GuestLoginAutoViewModel guestLoginAutoViewModel;

    public LoginOptionsDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{}));
    }

    @Override
    public void onLoginClick(int loginType) {
        switch (loginType) {
            case PlatformTypes.GUEST:
                if(!checkPolicy()){
                    return;
                }
                guestLoginAutoViewModel.setLoadingDialog(getLoadingDialog());
                guestLoginAutoViewModel.loadDatas();
                break;
            case PlatformTypes.EMAIL:
                if(!checkPolicy()){
                    return;
                }
                DialogManager.getInstance().showLoginEmail();
                dismiss();
                break;
            case PlatformTypes.FACEBOOK:
                if(!checkPolicy()){
                    return;
                }
                jumpToActivity(JumpActivity.JUMP_ACTIVITY_FACEBOOK_AUTHPROXY.getDescription());
                break;
            case PlatformTypes.GOOGLE:
                if(!checkPolicy()){
                    return;
                }
                jumpToActivity(JumpActivity.JUMP_ACTIVITY_GOOGLE_AUTHPROXY.getDescription());
                break;
        }
    }

    private void addLoginItem(String text, int icon, int bgRes, int loginType, OnLoginClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{},new byte[]{})), loginTypes, false);
        view.setBackgroundResource(bgRes);
        ((ImageView) view.findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})))).setImageResource(icon);
        TextView textView = view.findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onLoginClick(loginType);
        });
        textView.setText(text);
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, PixUtils.dp2px(8)));
        loginTypes.addView(space);
        loginTypes.addView(view);
    }

    @Override
    protected void initView() {
        goneBack();
        getRandomAccountViewModel = new GetRandomAccountViewModel();
        quickLoginViewModel = new QuickLoginViewModel();
        quickLoginViewModel.setContext(getContext());

        guestLoginAutoViewModel = new GuestLoginAutoViewModel();
        guestLoginAutoViewModel.setContext(getContext());

        setCancelable(true);
        loginTypes = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})));

        try {
            for (Integer loginType : SDKManager.getInstance().getInitBean().data.common.auth_type) {
                switch (loginType) {
                    case PlatformTypes.GUEST:
                        addLoginItem(
                                ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                PlatformTypes.GUEST,
                                this
                        );
                        break;
                    case PlatformTypes.EMAIL:
                        addLoginItem(
                                ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                PlatformTypes.EMAIL,
                                this
                        );
                        break;
                    case PlatformTypes.FACEBOOK:
                        addLoginItem(
                                ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                PlatformTypes.FACEBOOK,
                                this
                        );
                        break;
                    case PlatformTypes.GOOGLE:
                        addLoginItem(
                                ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                                PlatformTypes.GOOGLE,
                                this
                        );
                        break;
                }
            }
        } catch (Exception e) {
            addLoginItem(
                    ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                    ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                    PlatformTypes.GUEST,
                    this
            );
            addLoginItem(
                    ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                    ResourcesUtil.getDrawableId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})),
                    PlatformTypes.EMAIL,
                    this
            );
        }

        // 初始化隐私政策相关
        final TextView tvRules = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})));
        String tvRulesCaption = tvRules.getText().toString();
        SpannableString tvRulesCaptionStyle = new SpannableString(tvRulesCaption);

        String user = StringFog.decrypt(new byte[]{},new byte[]{});
        String privacy = StringFog.decrypt(new byte[]{},new byte[]{});
        if(tvRulesCaption.contains(StringFog.decrypt(new byte[]{},new byte[]{}))){
            user = StringFog.decrypt(new byte[]{},new byte[]{});
            privacy = StringFog.decrypt(new byte[]{},new byte[]{});
        }else if(tvRulesCaption.contains(StringFog.decrypt(new byte[]{},new byte[]{}))){
            user = StringFog.decrypt(new byte[]{},new byte[]{});
            privacy = StringFog.decrypt(new byte[]{},new byte[]{});
        }
        try {
            setSpanClickable(tvRules, tvRulesCaptionStyle, tvRulesCaption, user, SDKManager.getInstance().getInitBean().data.sidebar.agreement.user);
            setSpanClickable(tvRules, tvRulesCaptionStyle, tvRulesCaption, privacy, SDKManager.getInstance().getInitBean().data.sidebar.agreement.privacy);
        } catch (Exception e) {
            LogUtil.e(StringFog.decrypt(new byte[]{},new byte[]{}));
            e.printStackTrace();
        }

        tvRules.setText(tvRulesCaptionStyle);
        //设置TextView可点击
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
        tvRules.setHighlightColor(0);
    }

    private void setSpanClickable(final TextView textView, SpannableString spannableString, String caption, String key, final String url) {
        if (TextUtils.isEmpty(url)) return;
        int start = caption.indexOf(key);
        if (start < 0) return;
        int end = start + key.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) { DialogManager.getInstance().showWebDialog(url); }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(StringFog.decrypt(new byte[]{},new byte[]{})));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean checkPolicy(){
        //同意隐私协议
        CheckBox checkbox = findViewById(ResourcesUtil.getIdId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{})));
        if (!checkbox.isChecked()) {
            Toast.makeText(getContext(), ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(),StringFog.decrypt(new byte[]{},new byte[]{}))), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    @BusReceiver(mode = Bus.EventMode.Main)
    public void getRandomAccount(RandomAccounBean bean){
        if(bean.getBusAction() != BusAction.GET_RANDOM_ACCOUNT) return;
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            quickLoginViewModel.setUserName(bean.data.uname);
            quickLoginViewModel.setLoadingDialog(getLoadingDialog());
            quickLoginViewModel.setPassword(bean.data.password);
            quickLoginViewModel.loadDatas();
        } else {
            showShort(bean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void quickLogin(LoginBean bean){
        if(bean.getBusAction() != BusAction.QUICK_LOGIN) return;
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            SDKManager.getInstance().handleLoginSuccess(bean);
            dismiss();
        } else {
            showShort(bean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void guestLogin(LoginBean bean){
        if(bean.getBusAction() != BusAction.ACCOUNT_GUEST_AUTO_LOGIN) return;
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            SDKManager.getInstance().handleLoginSuccess(bean);
            dismiss();
        } else {
            showShort(bean.getMsg());
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGoogleLogin(String result) {
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject info = new JSONObject(result);
            String token = info.getString(StringFog.decrypt(new byte[]{},new byte[]{}));
            if (TextUtils.isEmpty(token)) return;
            if (token.equals(StringFog.decrypt(new byte[]{},new byte[]{}))) return;
            GoogleLoginViewModel googleLoginViewModel = new GoogleLoginViewModel();
            googleLoginViewModel.setIdToken(token);
            if (info.has(StringFog.decrypt(new byte[]{},new byte[]{}))) googleLoginViewModel.setEmail(info.getString(StringFog.decrypt(new byte[]{},new byte[]{})));
            if (info.has(StringFog.decrypt(new byte[]{},new byte[]{}))) googleLoginViewModel.setUid(info.getString(StringFog.decrypt(new byte[]{},new byte[]{})));
            googleLoginViewModel.loadDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGoogleLoginForSDK(LoginBean bean){
        if(bean.busAction != BusAction.GOOGLE_LOGIN ) return;
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            SDKManager.getInstance().handleLoginSuccess(bean);
            dismiss();
        } else {
            showShort(bean.getMsg());
        }
    }







    @BusReceiver(mode = Bus.EventMode.Main)
    public void onFacebookLogin(String result) {
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject info = new JSONObject(result);
            String token = info.getString(StringFog.decrypt(new byte[]{},new byte[]{}));
            if (TextUtils.isEmpty(token)) return;
            if (token.equals(StringFog.decrypt(new byte[]{},new byte[]{}))) return;
            FaceBookLoginViewModel faceBookLoginViewModel = new FaceBookLoginViewModel();
            faceBookLoginViewModel.setIdToken(token);
            faceBookLoginViewModel.loadDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onFacebookLoginForSDK(LoginBean bean){
        if(bean.busAction != BusAction.FACEBOOK_LOGIN ) return;
        if (bean.code.intValue() == SDKConstants.Codes.success) {
            SDKManager.getInstance().handleLoginSuccess(bean);
            dismiss();
        } else {
            showShort(bean.getMsg());
        }
    }


    @Override
    public void refreshData() {
        Bus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * 点击关闭按钮时关闭弹窗
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if(viewId == hujiao_close_id){
                dismiss();
            }
        } catch (Exception e){

        }
    }

    @Override
    protected void initData() {}

}
