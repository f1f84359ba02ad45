/*
 * Sends the quick-login request and reports its result. initDatas builds the parameters: the user
 * info, with the password passed through encryptionMd5, is encoded with the game key, and the
 * optional image-code fields are added. onSuccess tags the reply QUICK_LOGIN and posts it over the
 * Bus to the dialog. When the code is success, it also stores the name, password and access token
 * in the local user table and tries to save an account image.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.tools.image.GuestImageUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class QuickLoginViewModel extends LoginViewModel {


    @Override
    public void onSuccess(LoginBean data) {
        super.onSuccess(data);
        // The tag must be set before posting so QuickLoginDialog.onLogin accepts the bean; it is
        // posted for both success and failure codes.
        data.setBusAction(BusAction.QUICK_LOGIN);
        Bus.getDefault().post(data);
        if (data.code.intValue() == SDKConstants.Codes.success) {
            SdkUser sdkUser = new SdkUser();
            sdkUser.loginName = userName;
            // The record keeps the password exactly as passed to setPassword, whereas the request
            // sends encryptionMd5(password).
            sdkUser.password = password;
            sdkUser.token = data.data.access_token;
            SdkUserTable.getInstance(AppGlobals.getApplication()).update(sdkUser);

            try {
            // If image creation throws, the exception is ignored and the message on the next line
            // is not shown, because both are in the same try block.
            GuestImageUtil.createAndSaveAccountImage(SDKManager.getInstance().gameActivity,userName,password);
            showMsg(ResourcesUtil.getString(getContext(), ResourcesUtil.getStringId(getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}))));
            }catch (Exception e){

            }

            try {
                Uinfo uinfo = SDKManager.getInstance().getUinfo();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), uinfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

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

    /**
     * The dialog sets these through the setters before calling loadDatas, and initDatas reads them
     * when it builds the request.
     */
    private String userName, password, image_key, image_code;

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        Uinfo uinfo = new Uinfo();
        uinfo.setUname(userName);
        uinfo.setPassword(encryptionMd5(password));
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + userName);
        params.put(UINFO, EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey()));
        // The common parameters are merged first. The image fields are added only when they are
        // not null, so a first attempt with no fetched code sends neither.
        HashMap<String, String> p = addCommonParams(params);
        if (image_key != null) {
            p.put(StringFog.decrypt(new byte[]{}, new byte[]{}), image_key);
        }
        if (image_code != null) {
            p.put(StringFog.decrypt(new byte[]{}, new byte[]{}), image_code);
        }
        addParams(p);
        // The path is relative; the host is supplied elsewhere in the request setup.
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
