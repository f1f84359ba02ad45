package com.dratetia.sdk.init;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;

import java.util.HashMap;

public class DeviceLogViewModel extends BaseViewModel<BaseBean> {
    @Override
    public void onSuccess(BaseBean baseBean) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + baseBean.toString());
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = this.addCommonParams(new HashMap<>());
        this.setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.addParams(params);
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
