/*
 * Binds a third-party account to the current session. initDatas packs the non-empty idToken and
 * input_token into one JSON object and sends it with the last session token and the type string.
 * onSuccess posts the Bind on the event bus, and subclasses set its bus action before calling
 * super.onSuccess. email and uid are stored but not used in this request, and errors are ignored.
 */
package com.dratetia.sdk.ui.login;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.Bind;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBindViewModel extends BaseViewModel<Bind> {
    public String idToken;
    public String input_token;
    public String email;
    public String uid;
    public String type;


    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setInput_token(String input_token) {
        this.input_token = input_token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Bind bind) {
        Bus.getDefault().post(bind);

    }

    @Override
    public void initDatas() {


        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Empty tokens are left out rather than sent as empty strings; with both empty the
            // object is "{}".
            if (!TextUtils.isEmpty(idToken)) {
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), idToken);
            }
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so initDatas stops before any parameters are
            // added.
            throw new RuntimeException(e);
        }
        try {
            if (!TextUtils.isEmpty(input_token)) {
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), input_token);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The session token comes from SDKManager's last token, where CommitRoleInfoViewModel
        // reads it from SpUtils.
        map.put(ACCESS_TOKEN, SDKManager.instance.getLasetToken());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), jsonObject.toString());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        HashMap<String, String> data = addCommonParams(map);
        addParams(data);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Submits the request through the base class's post with this model as the argument.
     */
    @Override
    public void loadDatas() {
        post(this);

    }
}
