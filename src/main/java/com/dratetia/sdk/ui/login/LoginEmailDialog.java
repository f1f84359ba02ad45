/*
 * Shows an email and password login dialog and runs login through an AccountViewModel created in
 * initData. The login button copies the trimmed fields into that view model and starts its
 * request. The outcome comes back as a LoginBean on the default bus, which onLogin sees only while
 * registered, from refreshData until dismiss. When the window gains focus, a drop-down of saved
 * accounts is built. It is filled from the local user table on demand, and picking an entry fills
 * both fields. The other buttons switch to registration, password reset or the login options
 * dialog.
 */
package com.dratetia.sdk.ui.login;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.sdk.adapter.UserListAdapter;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.dialog.BaseDialog;
import com.dratetia.sdk.dialog.DialogManager;

import java.util.ArrayList;

/**
 * @desc : 邮箱登录
 */
public class LoginEmailDialog extends BaseDialog {

    private EditText etEmail;
    private EditText etPwd;
    private UserListAdapter userListAdapter;
    /**
     * Created in onWindowFocusChanged, so it exists only after the window has first gained focus.
     */
    private PopupWindow popupWindow;
    private View popwindowView;
    private View root;
    private ListView userslistView;
    /**
     * Created in initData and reused for every login attempt made from this dialog.
     */
    private AccountViewModel accountViewModel;

    public LoginEmailDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void initView() {
        setCancelable(true);
        root = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));

        etEmail = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        // The fields start empty, and refreshData clears them again as well.
        etEmail.setText("");
        etPwd = findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
        etPwd.setText("");
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户数据
                ArrayList<SdkUser> allSDKUsers = (ArrayList<SdkUser>) SdkUserTable.getInstance(AppGlobals.getApplication()).getAllSDKUsers();
                // The adapter is built in onWindowFocusChanged; before that, the saved users are
                // read but handed to no adapter.
                if (userListAdapter != null) {
                    userListAdapter.addDatas(allSDKUsers);
                }
                int[] location = new int[2];
                etEmail.getLocationOnScreen(location);
                // The list opens under the whole dialog root only when at least one saved account
                // exists; a null or empty list leaves it closed.
                if (allSDKUsers != null && allSDKUsers.size() > 0) {
                    popupWindow.showAsDropDown(root);
                }
            }
        });

        //快速注册
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also unregisters this dialog from the bus before the
                // registration dialog appears.
                dismiss();
                DialogManager.getInstance().showEmailRegister();
            }
        });

        //忘记密码
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with registration, dismiss unregisters from the bus before the next dialog is
                // shown.
                dismiss();
                DialogManager.getInstance().showForgetPassword();
            }
        });

        //登录
        findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty email or password ends the click with no message. Text made only of
                    // spaces passes this check and is then sent trimmed to an empty string.
                    if (TextUtils.isEmpty(etEmail.getText().toString())) {
                        return;
                    }
                    if (TextUtils.isEmpty(etPwd.getText().toString())) {
                        return;
                    }
                    accountViewModel.setUserName(etEmail.getText().toString().trim());
                    accountViewModel.setPassword(etPwd.getText().toString().trim());
                    accountViewModel.setLoadingDialog(getLoadingDialog());
                    // loadDatas returns nothing here; onLogin handles the ACCOUNT_LOGIN bean taken
                    // from the bus.
                    accountViewModel.loadDatas();
                } catch (Exception e) {
                    // Any exception from reading the fields or starting the request is printed,
                    // and the click has no further effect.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Runs on the main thread for every LoginBean posted while this dialog is registered. Results
     * of other flows, such as Google or guest login, are skipped by their bus action.
     */
    @BusReceiver(mode = Bus.EventMode.Main)
    public void onLogin(LoginBean bean) {
        if (bean.getBusAction() != BusAction.ACCOUNT_LOGIN) {
            return;
        }
        // On success the dialog closes and exitAllDialog runs. Any other code shows the bean's
        // message briefly and keeps the dialog and its text for another try.
        if (bean.getCode() == SDKConstants.Codes.success) {
            dismiss();
            exitAllDialog();//退出其他dialog
        } else {
            showShort(bean.getMsg());
        }
    }

    @Override
    protected void initData() {
        accountViewModel = new AccountViewModel();
    }

    @Override
    public void dismiss() {
        // Unregistering before super.dismiss stops login results that arrive after closing from
        // reaching onLogin.
        Bus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void refreshData() {
        // Registers for bus events on each refresh, pairing with the unregister in dismiss. The
        // null checks cover a refresh before initView has found the fields.
        Bus.getDefault().register(this);
        super.refreshData();
        if (etEmail != null) {
            etEmail.setText("");
        }
        if (etPwd != null) {
            etPwd.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // viewId and action_back_id come from BaseDialog; the back action reopens the login
            // options and then closes this dialog.
            if (viewId == action_back_id) {
                DialogManager.getInstance().showLoginOptions();
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain builds a new popup, adapter and listeners, replacing the earlier ones;
        // root must already be measured for its width to be used.
        if (hasFocus) {
            popwindowView = View.inflate(getContext(), ResourcesUtil.getLayoutId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})), null);
            // The popup is focusable and as wide as the dialog root. Its showAsDropDown is
            // overridden so that the height can be capped on API 24 and later.
            popupWindow = new PopupWindow(root, root.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                // Lets the override reach the platform showAsDropDown after it has adjusted the
                // height.
                public void superShowAsDropDown(View anchor) {
                    super.showAsDropDown(anchor);
                }

                @Override
                public void showAsDropDown(View anchor) {
                    // Below API 24 the height is left as it is and the popup is shown directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect rect = new Rect();
                        // rect.bottom, the anchor's visible bottom edge, serves as the height
                        // limit. If no part of the anchor is visible, the popup simply wraps its
                        // content.
                        if (anchor.getGlobalVisibleRect(rect)) {
                            View contentView = getContentView();
                            // Example: with rect.bottom at 700, content measured at 900 px gets a
                            // height of 700. Content measured at 400 px wraps and is checked again
                            // only after layout.
                            if (contentView.getMeasuredHeight() >= rect.bottom) {
                                setHeight(rect.bottom);
                            } else {
                                //先自适应高度，布局完成后再限制到可见区域底部
                                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                                ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
                                        new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                // Waits for a layout pass that gives the content a
                                                // real height; a zero height keeps the listener
                                                // attached for the next pass.
                                                int height = contentView.getHeight();
                                                if (height > 0) {
                                                    // Removed on first real height, so the check runs
                                                    // once per show.
                                                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                    // If the laid-out content reaches the anchor's
                                                    // bottom, the height is clamped and update applies
                                                    // it to the popup that is already showing.
                                                    if (height >= rect.bottom) {
                                                        setHeight(rect.bottom);
                                                        update();
                                                    }
                                                }
                                            }
                                        };
                                contentView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                        } else {
                            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                    }
                    // Every branch ends here, so the popup is shown whatever height was chosen.
                    superShowAsDropDown(anchor);
                }
            };
            // Touches outside the popup close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(popwindowView);
            userslistView = popwindowView.findViewById(ResourcesUtil.getIdId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{})));
            userListAdapter = new UserListAdapter(getContext());
            userslistView.setAdapter(userListAdapter);
            userslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a saved account copies its login name and stored password into the
                    // fields and closes the list without logging in.
                    SdkUser sdkUser = (SdkUser) userListAdapter.getItem(position);
                    if (sdkUser != null) {
                        etEmail.setText(sdkUser.loginName);
                        etPwd.setText(sdkUser.password);
                        popupWindow.dismiss();
                    }
                }
            });
            userListAdapter.setDeleteUserListener(new UserListAdapter.DeleteUserListener() {
                @Override
                public void onDelete(int position) {
                    // Called after a delete; only when no accounts remain are both fields cleared
                    // and the list closed.
                    if (userListAdapter.getCount() == 0) {//删除了所有
                        etEmail.setText("");
                        etPwd.setText("");
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

}
