package com.dratetia.sdk.ui.model;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.tools.DeviceUtil;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;

import java.util.HashMap;

/**
 * 行为上报
 *
 */

public class BehaviorReportingViewModel extends BaseViewModel<BaseBean>  {
    private String type;
    private String data;
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setData(String data){
        this.data = data;
    }

    @Override
    public void onSuccess(BaseBean response) {

        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + response.toString());
        if (callBack == null) return;
        callBack.onSuccess(response);
    }

    @Override
    public void onError(String msg) {
        if (callBack == null) return;
        callBack.onError(msg);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
        stringMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),data);
        stringMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DrateTiaConfig.SDK_VERSION);
        stringMap.put(PID, DrateTiaConfig.getXhPid());
        stringMap.put(GID, DrateTiaConfig.getXhGid());
        stringMap.put(MID, DrateTiaConfig.getXhMid());
        stringMap.put(P_MID, DrateTiaConfig.getXhPMid());
        stringMap.put(DEVICE_ID,DeviceUtil.get32BitDeviceId());
        stringMap.put(TM,String.valueOf(System.currentTimeMillis()/1000));
        String sign = encodeMd5Parameter(stringMap, DrateTiaConfig.getXhGameKey());
        stringMap.put(SIGN,sign);
        addParams(stringMap);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
