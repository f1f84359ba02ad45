/*
 * Sends the account deletion request and rebroadcasts the result. The caller sets action and calls
 * loadDatas. initDatas puts the current access token and that action into the parameters, adds the
 * common parameters and sets the endpoint. onSuccess tags the response DELETEACCOUNT and posts it
 * on the Bus for the warning dialog.
 */
package com.dratetia.sdk.ui.usercenter;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.bean.DeleteAccountInfo;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class DeleteAccountViewModel  extends BaseViewModel<DeleteAccountInfo> {

    private String action;
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void onSuccess(DeleteAccountInfo deleteAccountInfo) {
        deleteAccountInfo.setBusAction(BusAction.DELETEACCOUNT);
        Bus.getDefault().post(deleteAccountInfo);
    }

    /**
     * A failure posts nothing, so the warning dialog gets no result and stays as it is.
     */
    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void initDatas() {

        HashMap<String, String> params = new HashMap<>();
        params.put(ACCESS_TOKEN, SDKManager.instance.getLasetToken());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), action);
        HashMap<String, String> hashMap = addCommonParams(params);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(hashMap);
    }

    @Override
    public void loadDatas(){
        post(this);
    }
}
