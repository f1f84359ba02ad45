package com.dratetia.sdk.ui.login;

import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.CodeType;
import com.dratetia.sdk.constants.BusAction;

public class PhoneLoginGetCodeViewModel extends GetCodeViewModel {
    @Override
    public void initDatas() {
        setCodeType(CodeType.QUICK_LOGIN);
        super.initDatas();
    }

    @Override
    public void onSuccess(BaseBean dataBean) {
        dataBean.setBusAction(BusAction.GETCODE_PHONE_LOGIN);
        Bus.getDefault().post(dataBean);
    }
}
