/*
 * Requests a verification code for a phone number. initDatas builds its own map with the phone,
 * code type, product and game ids, time and OS, then signs it with the game key instead of calling
 * addCommonParams. Responses and errors are both ignored.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.CodeType;

import java.util.HashMap;

public class GetCodeViewModel extends BaseViewModel<BaseBean> {
    public String phone;
    public CodeType codeType;


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(BaseBean response) {


    }

    @Override
    public void initDatas() {

        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), phone);
        // codeType must be set before initDatas, because a null value throws here.
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), codeType.getDescription());
        map.put(PID, DrateTiaConfig.getXhPid());
        map.put(GID, DrateTiaConfig.getXhGid());
        // The time is in whole seconds, so 1700000000123 ms becomes "1700000000".
        map.put(TM, String.valueOf(System.currentTimeMillis() / 1000));
        map.put(OS, android_2);
        // The signature covers every entry put so far, so any new field must be added before this
        // line; SIGN itself is added afterwards.
        String sign = encodeMd5Parameter(map, DrateTiaConfig.getXhGameKey());
        map.put(SIGN, sign);
        addParams(map);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
