/*
 * Logs in with a Facebook ID token. initDatas wraps idToken in a JSON object and sends it with one
 * constant field plus the common parameters. onSuccess tags the LoginBean FACEBOOK_LOGIN after the
 * parent's handling and posts it on the bus. email and uid have setters, but this request uses
 * only idToken.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookLoginViewModel extends LoginViewModel {
    public String idToken;
    public String email;
    public String uid;

    @Override
    public void onSuccess(LoginBean loginBean) {
        super.onSuccess(loginBean);
        loginBean.setBusAction(BusAction.FACEBOOK_LOGIN);
        Bus.getDefault().post(loginBean);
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

        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike AuthBindViewModel, the token is put even when empty; a null value makes
            // org.json drop the key, giving "{}".
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), idToken);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.toString());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        HashMap<String, String> data = addCommonParams(map);
        addParams(data);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));

    }
}
