/*
 * Tags a successful bind result with the Google bind bus action before the parent handles it.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.sdk.bean.Bind;
import com.dratetia.sdk.constants.BusAction;

public class GoogleAuthBindViewModel extends AuthBindViewModel {

    @Override
    public void onSuccess(Bind bean) {
        bean.setBusAction(BusAction.GETCODE_GOOGLE_BIND);
        super.onSuccess(bean);
    }

}
