package com.dratetia.sdk.ui.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.PixUtils;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.Bind;
import com.dratetia.sdk.bean.BindInfo;
import com.dratetia.sdk.bean.Unbind;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.JumpActivity;
import com.dratetia.sdk.constants.PlatformTypes;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.ui.login.FacebookAuthBindViewModel;
import com.dratetia.sdk.ui.login.GoogleAuthBindViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BindSelectDialog extends BaseDialog implements OnBindClickListener
{
    private LinearLayout listBind;

    private BindInfoViewModel bindInfoViewModel;
    private UnBindEmailViewModel unBindEmailViewModel;
    private BindInfo bindInfo;

    public BindSelectDialog(Context context)
    {
        super(context);
    }


    @Override
    protected int getLayoutId()
    {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView()
    {
        setCancelable(true);

        listBind = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    private void addBindItem(final String title, final int authType, int resId, final boolean isBind, boolean unBind, final OnBindClickListener onBindClickListener)
    {
        View item = LayoutInflater.from(getContext()).inflate(ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), listBind, false);
        ImageView iconBindWay = item.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        iconBindWay.setImageResource(resId);
        TextView nameBindway = item.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        final Button bindButton = item.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        bindButton.setOnClickListener(view -> {
            if (onBindClickListener != null)
                onBindClickListener.onBindClick(title, authType, isBind);
        });
        nameBindway.setText(title);
        if (isBind)
        {
            if (unBind)
                bindButton.setText(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            else
            {
                bindButton.setText(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
                bindButton.setClickable(false);
            }
        } else
        {
            bindButton.setText(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
        }
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, PixUtils.dp2px(12)));
        listBind.addView(space);
        listBind.addView(item);
    }

    @Override
    public void onBindClick(String title, int authType, boolean isBind)
    {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + title + StringFog.decrypt(new byte[]{}, new byte[]{}) + authType);
        switch (authType)
        {
            case PlatformTypes.EMAIL:
                if (isBind)
                {
                    if (unBindEmailViewModel != null)
                    {
                        unBindEmailViewModel.setType("" + authType);
                        unBindEmailViewModel.setToken(SDKManager.instance.getLasetToken());
                        unBindEmailViewModel.setLoadingDialog(BindSelectDialog.this.getLoadingDialog());
                        DialogManager.getInstance().showUnBindTipsDialogDialog(unBindEmailViewModel);
                        dismiss();
                    }
                }
                else
                    {
                    DialogManager.getInstance().showBindEmailDialog();
                    dismiss();
                }
                break;
            case PlatformTypes.FACEBOOK:
                if (isBind)
                {
                    if (unBindEmailViewModel != null)
                    {
                        unBindEmailViewModel.setType("" + authType);
                        unBindEmailViewModel.setToken(SDKManager.instance.getLasetToken());
                        unBindEmailViewModel.setLoadingDialog(BindSelectDialog.this.getLoadingDialog());
                        DialogManager.getInstance().showUnBindTipsDialogDialog(unBindEmailViewModel);
                        dismiss();
                    }
                } else
                {
                    // 需要先绑定类型 2 的账号才能继续绑定
                    List<BindInfo.DataBean.BindInfoBean> bindInfoBeans = bindInfo.data.bind_info;
                    for (BindInfo.DataBean.BindInfoBean item : bindInfoBeans)
                    {
                        if (item.auth_type == PlatformTypes.EMAIL)
                        {
                            if (item.is_bind == 1)
                            {
                                jumpToActivity(JumpActivity.JUMP_ACTIVITY_FACEBOOK_AUTHPROXY.getDescription());
                            } else
                            {
                                showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
                            }
                        }

                    }
                }
                break;
            case PlatformTypes.GOOGLE:
                if (isBind)
                {
                    if (unBindEmailViewModel != null)
                    {
                        unBindEmailViewModel.setType("" + authType);
                        unBindEmailViewModel.setToken(SDKManager.instance.getLasetToken());
                        unBindEmailViewModel.setLoadingDialog(BindSelectDialog.this.getLoadingDialog());
                        DialogManager.getInstance().showUnBindTipsDialogDialog(unBindEmailViewModel);
                        dismiss();
                    }
                } else
                {
                    // 需要先绑定类型 2 的账号才能继续绑定
                    List<BindInfo.DataBean.BindInfoBean> bindInfoBeans = bindInfo.data.bind_info;
                    for (BindInfo.DataBean.BindInfoBean item : bindInfoBeans)
                    {
                        if (item.auth_type == PlatformTypes.EMAIL)
                        {
                            if (item.is_bind == 1)
                            {
                                jumpToActivity(JumpActivity.JUMP_ACTIVITY_GOOGLE_AUTHPROXY.getDescription());
                            } else
                            {
                                showShort(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData()
    {
        bindInfoViewModel = new BindInfoViewModel();
        bindInfoViewModel.setLoadingDialog(BindSelectDialog.this.getLoadingDialog());
        bindInfoViewModel.loadDatas();
        unBindEmailViewModel = new UnBindEmailViewModel();
    }

    @Override
    public void refreshData()
    {
        Bus.getDefault().register(this);
        if (bindInfoViewModel != null)
            bindInfoViewModel.loadDatas();
    }

    @Override
    public void dismiss()
    {
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void getBindInfo(BindInfo data)
    {
        if (data.getBusAction() != BusAction.BIND_GETBINDINFO)
            return;
        if (!(data.code == SDKConstants.Codes.success))
            return;
        bindInfo = data;
        listBind.removeAllViews();
        List<BindInfo.DataBean.BindInfoBean> bindInfoBeans = data.data.bind_info;
        int bindIconId;
        for (BindInfo.DataBean.BindInfoBean item : bindInfoBeans)
        {
            switch (item.auth_type)
            {
                case PlatformTypes.EMAIL:
                    bindIconId = ResourcesUtil.getDrawableId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    addBindItem(item.auth_type_name, item.auth_type, bindIconId, item.is_bind == 1, item.unbind == 1, BindSelectDialog.this);
                    break;
                case PlatformTypes.FACEBOOK:
                    bindIconId = ResourcesUtil.getDrawableId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    addBindItem(item.auth_type_name, item.auth_type, bindIconId, item.is_bind == 1, item.unbind == 1, BindSelectDialog.this);
                    break;
                case PlatformTypes.GOOGLE:
                    bindIconId = ResourcesUtil.getDrawableId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    addBindItem(item.auth_type_name, item.auth_type, bindIconId, item.is_bind == 1, item.unbind == 1, BindSelectDialog.this);
                    break;
                default:
                    break;
            }

        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onUnBind(Unbind data)
    {
        if (data.getBusAction() != BusAction.GETCODE_EMAIL_UNBIND)
            return;
        BindSelectDialog.this.showShort(data.msg);
        //判断返回结果
        if (data.code == SDKConstants.Codes.success)
        {
            //刷新界面
            if (bindInfoViewModel != null)
                bindInfoViewModel.loadDatas();
            //更新token
            SDKManager.getInstance().setLasetToken(data.data.access_token);
            SDKManager.getInstance().setUinfo(data.data.uinfo);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGooleBind(Bind data)
    {
        if (data.getBusAction() != BusAction.GETCODE_GOOGLE_BIND)
            return;
        BindSelectDialog.this.showShort(data.msg);
        //判断返回结果
        if (data.code == SDKConstants.Codes.success)
        {
            //刷新界面
            if (bindInfoViewModel != null)
                bindInfoViewModel.loadDatas();
            //更新token
            SDKManager.getInstance().setLasetToken(data.data.access_token);
            SDKManager.getInstance().setUinfo(data.data.uinfo);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onFacebookBind(Bind data)
    {
        if (data.getBusAction() != BusAction.GETCODE_FACEBOOK_BIND)
            return;
        BindSelectDialog.this.showShort(data.msg);
        //判断返回结果
        if (data.code == SDKConstants.Codes.success)
        {
            //刷新界面
            if (bindInfoViewModel != null)
                bindInfoViewModel.loadDatas();
            //更新token
            SDKManager.getInstance().setLasetToken(data.data.access_token);
            SDKManager.getInstance().setUinfo(data.data.uinfo);
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onGoogleLogin(String data)
    {
        if (TextUtils.isEmpty(data))
            return;
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            String idToken = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(idToken))
                return;
            if (idToken.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                return;
            GoogleAuthBindViewModel googleAuthBindViewModel = new GoogleAuthBindViewModel();
            googleAuthBindViewModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            googleAuthBindViewModel.setContext(BindSelectDialog.this.getContext());
            googleAuthBindViewModel.setIdToken(idToken);
            googleAuthBindViewModel.loadDatas();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @BusReceiver(mode = Bus.EventMode.Main)
    public void onFacebookLogin(String data)
    {
        if (TextUtils.isEmpty(data))
            return;
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            String accessToken = jsonObject.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(accessToken))
                return;
            if (accessToken.equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                return;
            FacebookAuthBindViewModel facebookAuthBindViewModel = new FacebookAuthBindViewModel();
            facebookAuthBindViewModel.setInput_token(accessToken);
            facebookAuthBindViewModel.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            facebookAuthBindViewModel.setContext(BindSelectDialog.this.getContext());
            facebookAuthBindViewModel.loadDatas();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        try
        {
            if (viewId == action_back_id)
            {
                DialogManager.getInstance().showAccountManagementDialog();
                dismiss();
            }

        } catch (Exception e)
        {
        }
    }
}
