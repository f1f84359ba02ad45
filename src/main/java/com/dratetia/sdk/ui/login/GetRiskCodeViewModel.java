/*
 * Sends the same captcha request as GetRiskCodeModel, but onSuccess is emptied so no bean is
 * posted on the bus.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.sdk.bean.RiskCodeBean;

public class GetRiskCodeViewModel extends GetRiskCodeModel {

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void onSuccess(RiskCodeBean riskCodeBea) {

    }
}
