/*
 * Builds an online-time report from the last access token and the common parameters, then posts
 * it. The parsed IdAuthPping goes onto the default Bus, where its enter_game flag tells the
 * receiver whether play may go on.
 */
package com.dratetia.sdk.tools;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.IdAuthPping;

import java.util.HashMap;

/**
 * Reports that the player is still online; the answer goes on the Bus to OnlineTracker.
 */
public class ReportOnlineDurationViewModel extends BaseViewModel<IdAuthPping> {

    @Override
    public void onSuccess(IdAuthPping response) {
        Bus.getDefault().post(response);
    }

    /**
     * Failures are dropped, so a failed report puts nothing on the Bus and the receiver gets no
     * answer for it.
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put(ACCESS_TOKEN, SDKManager.getInstance().getLasetToken());
        addParams(addCommonParams(params));
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
