/*
 * Manual account login. The caller sets a user name, a password and, optionally, an image captcha
 * key and code, and initDatas puts the encoded user record and those captcha fields into the
 * request. The response LoginBean is tagged ACCOUNT_LOGIN and posted on the bus. A successful
 * login also saves the name, password and returned access token as an SdkUser in the local user
 * table.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;

import java.util.HashMap;

public class AccountViewModel extends LoginViewModel {
    public String userName;
    public String password;
    /**
     * image_key and image_code are left out of the request while null, so a login without a
     * captcha sends neither.
     */
    public String image_key;
    public String image_code;


    @Override
    public void onSuccess(LoginBean loginBean) {
        super.onSuccess(loginBean);
        loginBean.setBusAction(BusAction.ACCOUNT_LOGIN);
        Bus.getDefault().post(loginBean);
        // The bean is posted whatever the code; only a success code also saves the user locally.
        if (loginBean.code.intValue() == SDKConstants.Codes.success) {
            SdkUser sdkUser = new SdkUser();
            sdkUser.loginName = this.userName;
            // Stores the password as given to setPassword, not the MD5 hash that initDatas sends.
            sdkUser.password = password;
            sdkUser.token = loginBean.data.access_token;
            SdkUserTable.getInstance(AppGlobals.getApplication()).update(sdkUser);
        }
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImage_key(String image_key) {
        this.image_key = image_key;
    }

    public void setImage_code(String image_code) {
        this.image_code = image_code;
    }

    @Override
    public void initDatas() {
        Uinfo uinfo = new Uinfo();
        uinfo.setUname(userName);
        uinfo.setPassword(encryptionMd5(password));
        HashMap<String, String> map = new HashMap<>();
        map.put(UINFO, EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey()));
        HashMap<String, String> data = addCommonParams(map);
        // The captcha fields are put into the map returned by addCommonParams, not into the map
        // passed to it.
        if (image_key != null) {
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), image_key);
        }
        if (image_code != null) {
            data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), image_code);
        }
        addParams(data);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));

    }
}
