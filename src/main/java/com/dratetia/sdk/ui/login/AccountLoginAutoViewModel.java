/*
 * Login request for the automatic path. When both a user name and a password are set, initDatas
 * builds a user record from the name and the MD5-hashed password. It encodes the record with the
 * game key and adds the device's Android ID. onSuccess tags the parsed LoginBean
 * ACCOUNT_AUTO_LOGIN after the parent's handling and posts it on the event bus for
 * AccountLoginAuto.
 */
package com.dratetia.sdk.ui.login;

import android.text.TextUtils;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DeviceUtil;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class AccountLoginAutoViewModel extends LoginViewModel {
    private String userName;
    private String password;


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        super.onSuccess(loginBean);
        // The tag lets bus listeners tell this result from the other login flows that also post
        // LoginBean.
        loginBean.setBusAction(BusAction.ACCOUNT_AUTO_LOGIN);
        Bus.getDefault().post(loginBean);
    }


    @Override
    public void initDatas() {
        // With either value empty, no params or URL are set, so nothing is built for the request.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        Uinfo uinfo = new Uinfo();
        uinfo.setUname(userName);
        // Only the MD5 hash of the password goes into the record, and the whole record is then
        // encoded with the game key.
        uinfo.setPassword(encryptionMd5(password));
        HashMap<String, String> map = new HashMap<>();
        map.put(UINFO, EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey()));
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceUtil.getAndroidId());
        HashMap<String, String> data = addCommonParams(map);
        addParams(data);

        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));

    }
}
