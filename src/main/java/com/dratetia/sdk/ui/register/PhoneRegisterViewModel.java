/*
 * Builds the register-by-phone request. The dialog sets mobile, code and password, and initDatas
 * then fills a signed parameter map and an endpoint path for the inherited LoginViewModel to send.
 * A successful response goes through the parent's onSuccess first, is then tagged REG_LOGIN and
 * posted on the bus, where PhoneRegisterDialog.onRegister picks it up.
 */
package com.dratetia.sdk.ui.register;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DeviceUtil;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.ui.login.LoginViewModel;

import java.util.HashMap;

public class PhoneRegisterViewModel extends LoginViewModel {
    public String mobile, password, code;


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void onSuccess(LoginBean baseBean) {
        super.onSuccess(baseBean);
        baseBean.setBusAction(BusAction.REG_LOGIN);
        Bus.getDefault().post(baseBean);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        Uinfo uinfo = new Uinfo();
        uinfo.setMobile(mobile);
        // The password is MD5-hashed into uinfo, and uinfo's JSON is then encoded with the game
        // key, so the raw password is never put in the map directly.
        uinfo.setPassword(encryptionMd5(password));

        params.put(PID, DrateTiaConfig.getXhPid());
        params.put(GID, DrateTiaConfig.getXhGid());
        params.put(P_MID, DrateTiaConfig.getXhPMid());
        params.put(MID, DrateTiaConfig.getXhMid());
        params.put(UINFO, EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey()));
        params.put(CODE, code);
        params.put(OS, android_2);
        params.put(IDFA, DeviceUtil.getDeviceID());
        // The timestamp is in seconds; integer division drops the milliseconds.
        params.put(TM, String.valueOf(System.currentTimeMillis() / 1000));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ""+ DeviceUtil.getAndroidId());
        // The signature covers the map as it stands here, so it must be added last; any parameter
        // put after this line would not be signed.
        params.put(SIGN, encodeMd5Parameter(params, DrateTiaConfig.getXhGameKey()));

        addParams(params);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
