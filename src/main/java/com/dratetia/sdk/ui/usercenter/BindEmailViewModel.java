/*
 * Builds and posts the email-binding request: BindEmailDialog sets the email, code, password and
 * type, then calls loadDatas to post it. initDatas assembles the parameters with the current
 * access token and the digest of the password, adds the common parameters and sets the endpoint
 * path. A successful reply is tagged BIND_EMAIL and posted on the Bus.
 */
package com.dratetia.sdk.ui.usercenter;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.Bind;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class BindEmailViewModel extends BaseViewModel<Bind> {

    private String email, code, password, type;

    public void setEmail(String email) {
        this.email = email;
    }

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
    public void onSuccess(Bind data) {
        // The BIND_EMAIL tag lets BindEmailDialog.onBind pick this reply out from other Bind
        // events on the Bus.
        data.setBusAction(BusAction.BIND_EMAIL);
        Bus.getDefault().post(data);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void initDatas() {
        HashMap<String,String> parames = new HashMap<>();
        parames.put(ACCESS_TOKEN, SDKManager.instance.getLasetToken());
        parames.put(EMAIL, email);
        parames.put(CODE, code);
        parames.put(TYPE, type);
        // The password goes out as the result of encryptionMd5, not as entered.
        parames.put(PASSWORD, encryptionMd5(password));
        // The map returned by addCommonParams is the one passed to addParams, so its result must
        // replace parames.
        parames = addCommonParams(parames);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(parames);
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
