package com.dratetia.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.base.IPluginLogic;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.tools.ToastUitl;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.GoogleChannerOrderBean;
import com.dratetia.sdk.bean.InitBean;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.DialogManager;
import com.dratetia.sdk.dialog.LoadingDialogLogin;
import com.dratetia.sdk.init.InitViewMode;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.tools.HttpApi;
import com.dratetia.sdk.tools.ReportOnlineDurationUtil;
import com.dratetia.sdk.ui.ball.XHYBallEv;
import com.dratetia.sdk.ui.login.AccountLoginAuto;
import com.dratetia.sdk.ui.login.CommitRoleInfoViewModel;
import com.dratetia.sdk.ui.pay.googlepay.GooglePlayBillingHelper;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public abstract class BasePluginLogic implements IPluginLogic {

    private Context loginContext;

    public void init(Context context) {
        if (initViewMode == null) {
            initViewMode = new InitViewMode();
            initViewMode.setContext(context);
        }
        initViewMode.loadDatas();
    }

    @Override
    public void login(Context context) {
        if (!isInit())
            return;
        this.loginContext = context;
        SDKManager.getInstance().getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty((String) SpUtils.getValue(SDKConstants.token, ""))) {//没有token登录
                    DialogManager.getInstance().showLoginOptions();
                } else {
                    if (SDKManager.getInstance().getLasetUinfo() == null) {
                        DialogManager.getInstance().showAccountDialog();
                    } else {
                        DialogManager.getInstance().showTokenLoginDialog(context);
                    }
                }
            }
        });
    }

    public static void logout() {
        Bus.getDefault().post(XHYBallEv.getHide());
        SDKManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                SpUtils.putValue(SDKConstants.switch_account_btn, true);
                SpUtils.putValue(SDKConstants.token, "");
                DialogStack.removeAllDialog(SDKManager.getInstance().getGameActivity());
                SDKManager.getInstance().setLogin(false);
                ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(false);
                //通知已经退出登录
                ILogoutListener logoutListener = SDKManager.getInstance().getLogoutListener();
                if (logoutListener != null)
                    logoutListener.onLogoutSuccess();
            }
        });
    }


    //支付
    public void pay() {
        InitBean initBean = SDKManager.getInstance().getInitBean();
        if (initBean == null)
            return;
        if (initBean.data == null)
            return;
        // 强制使用官方支付
        initBean.data.is_zy_pay = 1;
        if (initBean.data.is_zy_pay != 1) {//1官方
            HttpApi.getGooglePayOrder(new CallBack<GoogleChannerOrderBean>() {
                @Override
                public void onSuccess(GoogleChannerOrderBean googleChannerOrderBean) {
                    try {
                        SDKManager.getInstance().getMainHandler().post(() -> {
                            if (googleChannerOrderBean.code != SDKConstants.Codes.success) {
                                ToastUitl.showShort(googleChannerOrderBean.msg);
                                return;
                            }
                            GooglePlayBillingHelper.getInstance().queryProductDetails(googleChannerOrderBean);
                        });
                        String orderId = googleChannerOrderBean.data.partner_data.productId;
                        if (TextUtils.isEmpty(orderId)) {
                            orderId = StringFog.decrypt(new byte[]{}, new byte[]{});
                        }
                        String key = StringFog.decrypt(new byte[]{}, new byte[]{}) + orderId;
                        String id = SDKManager.getInstance().getUinfo().uname + key;
                        int count = 0;
                        Object saved = SpUtils.getValue(id, 0);
                        if (saved instanceof Integer) {
                            count = (Integer) saved;
                        } else {
                            try {
                                count = Integer.parseInt(String.valueOf(saved));
                            } catch (Exception ignore) {
                            }
                        }
                        HashMap<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ++count);
                        DrateTiaImp.getInstance().track(key, paramsMap);
                        SpUtils.putValue(SDKManager.getInstance().getUinfo().uname + key, count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String s) {

                }
            });
        } else {
            SDKManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showPayDialog();
                }
            });
        }
    }


    //角色
    public void commitRoleInfo(RoleInfo roleInfo, String action) {
        CommitRoleInfoViewModel commitRoleInfoViewModel = new CommitRoleInfoViewModel();
        commitRoleInfoViewModel.setRole_info(JSON.toJSONString(roleInfo));
        commitRoleInfoViewModel.setAction(action);
        commitRoleInfoViewModel.loadDatas();
    }


    //退出
    @Override
    public void exitGame() {
        SDKManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getGameActivity());
                builder.setMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                builder.setCancelable(false);
                builder.setPositiveButton(StringFog.decrypt(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SDKManager.getInstance().getiExitListener().onSuccess();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(StringFog.decrypt(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SDKManager.getInstance().getiExitListener().onFailed("");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }


    ///////////////初始化ViewModel///////////////
    private InitViewMode initViewMode;
    private LoadingDialogLogin loadingDialog;
    private AccountLoginAuto accountLoginAuto;


    private boolean isInit() {
        InitBean initBean = SDKManager.getInstance().getInitBean();
        if (initBean == null) {
            return false;
        } else if (initBean.getCode().intValue() == SDKConstants.Codes.success) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getOAID() {
        String oaid = DeviceIdentifier.getOAID(AppGlobals.getApplication());
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + oaid);
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

}
