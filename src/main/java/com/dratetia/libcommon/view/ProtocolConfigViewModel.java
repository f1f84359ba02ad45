package com.dratetia.libcommon.view;

import android.text.TextUtils;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.global.AppGlobals;
import com.dratetia.libcommon.model.ProtocolConfig;
import com.dratetia.libcommon.tools.ChannelConfig;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class ProtocolConfigViewModel  extends BaseViewModel<ProtocolConfig> {

    @Override
    public void onSuccess(ProtocolConfig response) {
        if (response.code != 200){
            Bus.getDefault().post(getProtocolConfigOBJ());
        }else {
            Bus.getDefault().post(response);
        }

    }

    @Override
    public void onError(String message) {
        Bus.getDefault().post(getProtocolConfigOBJ());
    }

    @Override
    public void initDatas() {
    HashMap<String, String> strMap = new HashMap<>();
       String pid = "";
        if (!TextUtils.isEmpty(DrateTiaConfig.getXhPid())){
            pid = DrateTiaConfig.getXhPid();
        }
        if (!TextUtils.isEmpty(ChannelConfig.getXhPid())){
            pid = ChannelConfig.getXhPid();
        }
        String gid = "";
        if (!TextUtils.isEmpty(DrateTiaConfig.getXhGid())){
            gid = DrateTiaConfig.getXhGid();
        }
        if (!TextUtils.isEmpty(ChannelConfig.getXhGid())){
            gid = ChannelConfig.getXhGid();
        }
        String key = "";
        if (!TextUtils.isEmpty(DrateTiaConfig.getXhGameKey())){
            key = DrateTiaConfig.getXhGameKey();
        }
        if (!TextUtils.isEmpty(ChannelConfig.getXhGameKey())){
            key = ChannelConfig.getXhGameKey();
        }

    strMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),pid);
    strMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),gid);
    strMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),String.valueOf(System.currentTimeMillis() / 1000));
    strMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),encodeMd5Parameter(strMap,key));
    addParams(strMap);
    setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }

    private ProtocolConfig getProtocolConfigOBJ(){
        ProtocolConfig protocolConfig = new ProtocolConfig();
        protocolConfig.data = new ProtocolConfig.DataDTO();
        protocolConfig.code = 200;
        protocolConfig.msg = StringFog.decrypt(new byte[]{}, new byte[]{});
        protocolConfig.data.privacy_policy_url = StringFog.decrypt(new byte[]{}, new byte[]{});
        protocolConfig.data.user_agreement_url = StringFog.decrypt(new byte[]{}, new byte[]{});
        protocolConfig.data.instructions_text = AppGlobals.getApplication().getString(ResourcesUtil.getStringId(AppGlobals.getApplication(),StringFog.decrypt(new byte[]{}, new byte[]{})));
        return protocolConfig;
    }

}
