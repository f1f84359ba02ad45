/*
 * Registration email code model that only runs the parent's request setup.
 */
package com.dratetia.sdk.ui.register;

public class RegisterGetEmailCodeViewModel extends GetEmailCodeModel {
    @Override
    public void initDatas() {
        super.initDatas();
    }
}
