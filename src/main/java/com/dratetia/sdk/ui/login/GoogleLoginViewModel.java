/*
 * Builds the Google sign-in request and broadcasts its result. Callers set idToken before
 * initDatas runs. initDatas wraps the token in a JSON object and stores that JSON text as one
 * request parameter beside a fixed key-value pair. It then merges in the common parameters and
 * sets the relative URL. On success the parent handles the bean first, and only then is the bean
 * tagged with the Google login action and posted on the default bus.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : google登录 viewmodel
 */
public class GoogleLoginViewModel extends LoginViewModel {

    public String idToken;
    public String uid;
    public String email;

    @Override
    public void onSuccess(LoginBean bean) {
        super.onSuccess(bean);
        bean.setBusAction(BusAction.GOOGLE_LOGIN);
        Bus.getDefault().post(bean);
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();


        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),idToken);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),contentJson.toString());

        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(addCommonParams(params));

        setUrlNotHost(StringFog.decrypt(new byte[]{},new byte[]{}));
    }
}
