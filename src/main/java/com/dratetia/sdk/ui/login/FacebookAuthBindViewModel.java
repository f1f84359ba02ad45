/*
 * Tags the Bind GETCODE_FACEBOOK_BIND before AuthBindViewModel posts it on the bus.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.sdk.bean.Bind;
import com.dratetia.sdk.constants.BusAction;

public class FacebookAuthBindViewModel extends AuthBindViewModel {

    @Override
    public void onSuccess(Bind bind) {
        bind.setBusAction(BusAction.GETCODE_FACEBOOK_BIND);
        super.onSuccess(bind);
    }
}
