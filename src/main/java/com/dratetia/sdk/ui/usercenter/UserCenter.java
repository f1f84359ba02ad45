package com.dratetia.sdk.ui.usercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

public class UserCenter extends BaseDialog {
    private TextView userName;
    private Button btn_copy;

    public UserCenter(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        goneBack();
        Bus.getDefault().register(this);

        setCancelable(true);
        setCloseVisibility(true);

        InitBean initBean = SDKManager.getInstance().getInitBean();


        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击账号管理进入账号管理页面
                        DialogManager.getInstance().showAccountManagementDialog();
                        dismiss();
                    }
                }
        );

        View service = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        service.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击客服中心进入客服中心页面
                        DialogManager.getInstance().showServiceDialog();
                        dismiss();
                    }
                }
        );
        try {
            //service_state   0为隐藏
            service.setVisibility(initBean.data.common.service_state == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }

        View infoContent = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        infoContent.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        try {
            //info_state  0隐藏
            infoContent.setVisibility(initBean.data.common.info_state == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        userName = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btn_copy = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_name = userName.getText().toString().trim();
                copyToClipboard(str_name);
            }
        });
        setUserName();
    }


    private void setUserName() {
        try {
            if (userName != null)
                userName.setText(SDKManager.getInstance().getUinfo().vname);
        } catch (Exception e) {
            e.printStackTrace();
            if (userName != null)
                userName.setText("");
        }
    }


    private void copyToClipboard(String str_name) {
        if (TextUtils.isEmpty(str_name)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(StringFog.decrypt(new byte[]{}, new byte[]{}), str_name);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void refreshData() {
        setUserName();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (viewId == hujiao_close_id) {
                dismiss();
            }
        } catch (Exception e) {
        }
    }
}
