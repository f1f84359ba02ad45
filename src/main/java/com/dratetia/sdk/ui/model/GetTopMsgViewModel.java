package com.dratetia.sdk.ui.model;

import android.view.View;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.TopMsg;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.marquee.MarqueeTextManager;
import com.dratetia.sdk.tools.Utils;

import java.util.HashMap;

public class GetTopMsgViewModel extends BaseViewModel<TopMsg>  {


    @Override
    public void onSuccess(TopMsg response) {

        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showTopMsg(response);
            }
        });

    }

    private void showTopMsg(TopMsg response) {
        if (response == null) {
            return;
        }
        if (response.code != SDKConstants.Codes.success || response.data.state != 1){
            return;
        }
        MarqueeTextManager.getInstance().showView(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        Utils.loadUrl(response.data.url);
            }
        }, response.data.content);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initDatas() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put(PID, DrateTiaConfig.getXhPid());
        stringMap.put(GID, DrateTiaConfig.getXhGid());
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
