/*
 * Builds and sends the password-change request and rebroadcasts its result. The dialog sets code,
 * password and type, then calls loadDatas, which hands this model to post. initDatas assembles the
 * parameters from those fields plus the current access token. onSuccess tags the response and
 * posts it on the Bus for the dialog.
 */
package com.dratetia.sdk.ui.usercenter;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.ChangePassword;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class ChangePasswordViewModel extends BaseViewModel<ChangePassword> {


    private String code;
    private String password;
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onSuccess(ChangePassword changePassword) {
        // This tag is what ChangePasswordDialog.onChangePassword checks; an untagged event would
        // be dropped there.
        changePassword.setBusAction(BusAction.GETCODE_EMAIL_CHANGE_PWD);
        Bus.getDefault().post(changePassword);
    }

    /**
     * A failure posts nothing, so the dialog receives no event and stays open.
     */
    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ACCESS_TOKEN, SDKManager.instance.getLasetToken());
        params.put(CODE, code);
        params.put(TYPE, type);
        // The password is sent through encryptionMd5 rather than as the user typed it.
        params.put(PASSWORD, encryptionMd5(password));
        HashMap<String, String> hashMap = addCommonParams(params);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(hashMap);
    }

    @Override
    public void loadDatas(){
        post(this);
    }
}
