/*
 * Requests a registration SMS code by setting the REG code type before the base request is built,
 * then posts results tagged GETCODE_REGISTER on the bus.
 */
package com.dratetia.sdk.ui.register;

import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.CodeType;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.ui.login.GetCodeViewModel;

public class RegisterGetCodeViewModel extends GetCodeViewModel {

    @Override
    public void onSuccess(BaseBean baseBean) {
        baseBean.setBusAction(BusAction.GETCODE_REGISTER);
        Bus.getDefault().post(baseBean);
    }

    @Override
    public void initDatas() {
        // The type must be set before super.initDatas so the base request uses it.
        setCodeType(CodeType.REG);
        super.initDatas();
    }
}
