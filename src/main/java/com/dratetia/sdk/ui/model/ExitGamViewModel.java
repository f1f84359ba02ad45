package com.dratetia.sdk.ui.model;

import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.ExitGameBean;
import com.dratetia.sdk.constants.SDKConstants;

import java.util.HashMap;

/**
 * 退游页面的接口
 *
 */

public class ExitGamViewModel extends BaseViewModel<ExitGameBean> {

    @Override
    public void onSuccess(ExitGameBean response) {
        if (response.code.intValue() == SDKConstants.Codes.success){
            SDKManager.getInstance().setmExitGameBean(response);
        }

    }

    @Override
    public void onError(String msg) {


    }

    @Override
    public void initDatas() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put(PID, DrateTiaConfig.getInstance().getXhPid());
        stringMap.put(GID, DrateTiaConfig.getInstance().getXhGid());
        stringMap.put(TM,String.valueOf(System.currentTimeMillis()/1000));
        String sign = encodeMd5Parameter(stringMap, DrateTiaConfig.getInstance().getXhGameKey());
        stringMap.put(SIGN,sign);
        addParams(stringMap);
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
