/*
 * Sends the email registration request and republishes its result. initDatas adds the image-check
 * key and answer only when they are non-empty, and the email code always. It also adds a user-info
 * JSON holding the email and the password after encryptionMd5, encoded with the configured game
 * key. onSuccess tags the LoginBean with EMAIL_LOGIN and posts it, the tag
 * EmailRegisterDialog.onLogin accepts.
 */
package com.dratetia.sdk.ui.register;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.ui.login.LoginViewModel;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class EmailRegisterModel extends LoginViewModel {
    /**
     * Set through the setters before loadDatas, and read by initDatas when it runs.
     */
    public String email,password,code,image_key, image_code;



    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImage_key(String image_key) {
        this.image_key = image_key;
    }


    public void setImage_code(String image_code) {
        this.image_code = image_code;
    }



    @Override
    public void onSuccess(LoginBean loginBean) {
        // super.onSuccess runs first; only then is the bean tagged and posted.
        super.onSuccess(loginBean);
        loginBean.setBusAction(BusAction.EMAIL_LOGIN);
        Bus.getDefault().post(loginBean);

        if(loginBean.code == SDKConstants.Codes.success){
            try {
                Uinfo uinfo = SDKManager.getInstance().getUinfo();
                JSONObject object = new JSONObject();
                object.put(StringFog.decrypt(new byte[]{}, new byte[]{}),uinfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();

        // Null or empty values are skipped, so a first attempt without a risk image sends neither
        // key nor answer.
        if(!TextUtils.isEmpty(image_key)){
            params.put(StringFog.decrypt(new byte[]{},new byte[]{}), image_key);
        }

        if(!TextUtils.isEmpty(image_code)){
            params.put(StringFog.decrypt(new byte[]{},new byte[]{}), image_code);
        }

        params.put(CODE, code);

        Uinfo uinfo = new Uinfo();
        uinfo.setEmail(email);
        uinfo.setPassword(encryptionMd5(password));

        String encedeUinfo = EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey());

        params.put(UINFO, encedeUinfo);

        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{},new byte[]{}));
    }
}
