package com.dratetia.sdk.ui.usercenter;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BindInfo;
import com.dratetia.sdk.constants.BusAction;
import com.dratetia.sdk.constants.SDKConstants;

import java.util.HashMap;

/**
 * 功能描述:
 * 获取绑定信息
 */
public class BindInfoViewModel extends BaseViewModel<BindInfo>
{
    @Override
    public void onError(String errorMessage)
    {

    }

    @Override
    public void onSuccess(BindInfo data)
    {
        data.setBusAction(BusAction.BIND_GETBINDINFO);
        Bus.getDefault().post(data);
    }

    @Override
    public void initDatas()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put(ACCESS_TOKEN, (String) SpUtils.getValue(SDKConstants.token, ""));
        map = addCommonParams(map);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(map);
    }
    @Override
    public void loadDatas()
    {
        post(this);
    }
}
