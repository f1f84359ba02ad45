/*
 * Reports a game character's info. The caller sets an action and a role_info string, and initDatas
 * sends them URL-encoded with the stored session token and the common parameters. A successful
 * response is only written to the log with the action and role info, and errors are ignored.
 */
package com.dratetia.sdk.ui.login;

import com.dratetia.fusionkitsdk.StringFog;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.BaseBean;
import com.dratetia.sdk.constants.SDKConstants;

import java.net.URLEncoder;
import java.util.HashMap;

public class CommitRoleInfoViewModel extends BaseViewModel<BaseBean> {
    private String role_info;
    private String action;

    public void setRole_info(String role_info) {
        this.role_info = role_info;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(BaseBean response) {
        LogUtil.openLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + action + StringFog.decrypt(new byte[]{}, new byte[]{}) + role_info);
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.put(ACTION, action);
        // Falls back to "" when no token is saved, such as after switching account clears it.
        map.put(ACCESS_TOKEN, (String) SpUtils.getValue(SDKConstants.token, ""));
        // The one-argument URLEncoder.encode uses the platform default charset; a null role_info
        // throws here.
        map.put(ROLE_INFO, URLEncoder.encode(role_info));
        HashMap<String, String> data = addCommonParams(map);
        setUrlNotHost(StringFog.decrypt(new byte[]{}, new byte[]{}));
        addParams(data);

    }

    @Override
    public void loadDatas() {
        post(this);
    }
}
