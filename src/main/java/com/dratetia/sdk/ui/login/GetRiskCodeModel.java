/*
 * Fetches an image captcha using only the common parameters, tags the RiskCodeBean
 * GETCODE_IMAGE_CODE and posts it on the bus. email and codeType can be set, but this request does
 * not send them, and errors are ignored.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.RiskCodeBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class GetRiskCodeModel extends BaseViewModel<RiskCodeBean> {
    public String email;
    private String codeType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(RiskCodeBean riskCodeBea) {
        riskCodeBea.setBusAction(BusAction.GETCODE_IMAGE_CODE);
        Bus.getDefault().post(riskCodeBea);
    }

    @Override
    public void initDatas() {
        // The empty map means the body holds only what addCommonParams adds.
        HashMap<String, String> data = addCommonParams(new HashMap<>());
        addParams(data);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
