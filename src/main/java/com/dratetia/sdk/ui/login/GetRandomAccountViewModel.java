/*
 * Asks the server for a generated account and sends the app version name and code with the common
 * parameters. On success the bean is tagged GET_RANDOM_ACCOUNT, the caller-set isFrom is copied
 * into its data, and the bean is posted on the bus. Errors are ignored.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.AppUtils;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.RandomAccounBean;
import com.dratetia.sdk.constants.BusAction;

import java.util.HashMap;

public class GetRandomAccountViewModel extends BaseViewModel<RandomAccounBean> {
    public String isFrom;

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(RandomAccounBean randomAccounBean) {
        randomAccounBean.setBusAction(BusAction.GET_RANDOM_ACCOUNT);
        // A response whose data is null throws here, before anything is posted.
        randomAccounBean.data.isFrom = isFrom;
        Bus.getDefault().post(randomAccounBean);

    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        // Both values are turned into strings with + "", so a null name is sent as "null".
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AppUtils.getAppVersionName() + "");
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode() + "");
        HashMap<String, String> data = addCommonParams(map);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(data);
    }

    @Override
    public void loadDatas() {
        post(this);

    }
}
