/*
 * Requests an email verification code and posts the response on the bus, tagged
 * GETCODE_EMAIL_REGISTER. Callers set the email, the code type and an optional access token.
 * initDatas sends the token only when it is non-empty, and loadDatas starts the request with
 * post(this).
 */
package com.dratetia.sdk.ui.register;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class GetEmailCodeModel extends BaseViewModel<BaseBean> {


    public String email,token;

    private String codeType;

    /**
     * Optional, since a null or empty token is left out of the request.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    @Override
    public void onSuccess(BaseBean emailCodeBean) {
        emailCodeBean.setBusAction(BusAction.GETCODE_EMAIL_REGISTER);
        Bus.getDefault().post(emailCodeBean);
    }

    @Override
    public void onError(String errormsg) {

    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),email);
        params.put(StringFog.decrypt(new byte[]{},new byte[]{}),codeType);

        if(!TextUtils.isEmpty(token)){
            params.put(ACCESS_TOKEN, token);
        }

        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{},new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
