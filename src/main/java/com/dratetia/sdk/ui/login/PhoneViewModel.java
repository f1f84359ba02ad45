package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DeviceUtil;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.encrypt.EncryptUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.LoginBean;
import com.dratetia.sdk.bean.Uinfo;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class PhoneViewModel extends LoginViewModel {
    public String mobile;
    public String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void initDatas() {

        HashMap<String, String> pramMap = new HashMap<>();
        Uinfo uinfo = new Uinfo();
        uinfo.setMobile(mobile);

        pramMap.put(UINFO, EncryptUtils.encodeString(uinfo.toJson(), DrateTiaConfig.getXhGameKey()));
        pramMap.put(CODE, code);
        pramMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DeviceUtil.getAndroidId() + "");

        HashMap<String, String> paramsMap = addCommonParams(pramMap);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(paramsMap);
    }

    @Override
    public void onSuccess(LoginBean dataBean) {
        super.onSuccess(dataBean);
        dataBean.setBusAction(BusAction.PHONE_LOGIN);
        Bus.getDefault().post(dataBean);
    }
}
