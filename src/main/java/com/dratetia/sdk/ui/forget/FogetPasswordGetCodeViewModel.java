package com.dratetia.sdk.ui.forget;

import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.bean.CodeType;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.ui.login.GetCodeViewModel;

public class FogetPasswordGetCodeViewModel extends GetCodeViewModel {
    @Override
    public void onSuccess(BaseBean resultBean) {
        resultBean.setBusAction(BusAction.GETCODE_FIND_PWD);
        Bus.getDefault().post(resultBean);
    }

    @Override
    public void initDatas() {
        super.setCodeType(CodeType.FINDPWD);
        super.initDatas();
    }
}
