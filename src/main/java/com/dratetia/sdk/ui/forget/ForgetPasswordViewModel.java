/*
 * Sends the password-reset request. The setters collect the email, code, password and type.
 * initDatas builds the parameter map, passes the password through encryptionMd5, adds the common
 * parameters and sets the endpoint, and loadDatas posts the request. On success the response bean
 * is tagged with a bus action and posted on the Bus, and onError ignores failures.
 */
package com.dratetia.sdk.ui.forget;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class ForgetPasswordViewModel extends BaseViewModel<BaseBean> {

    private String email;//用户邮箱
    private String code;//校验码
    private String password;
    /**
     * Sent under the TYPE key. It stays null unless setType is called.
     */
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

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(BaseBean bean) {
        // The tag lets Bus receivers tell this response apart from other BaseBean events.
        bean.setBusAction(BusAction.GETCODE_EMAIL_RESET_PWD);
        Bus.getDefault().post(bean);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put(EMAIL, email);
        params.put(CODE, code);
        params.put(TYPE, type);
        params.put(PASSWORD, encryptionMd5(password));
        // The map returned by addCommonParams is the one kept and sent.
        params = addCommonParams(params);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(params);
    }

    @Override
    public void loadDatas() {
        post(this);
    }


}
