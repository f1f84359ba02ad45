package com.dratetia.libcommon;

/**
 * 启动隐私弹窗配置
 */
public class SDKConfig {

    public static SDKConfig sdkConfig;

    private boolean showProtocol = true;//是否展示隐私弹框，默认 true
    private boolean oaidEenable = true;//是否开启oaid 获取

    public static SDKConfig getInstance() {
        if (sdkConfig == null) {
            synchronized (SDKConfig.class) {
                if (sdkConfig == null) {
                    sdkConfig = new SDKConfig();
                }
            }
        }
        return sdkConfig;
    }

    public boolean isShowProtocol() {
        return showProtocol;
    }

    public void setShowProtocol(boolean showProtocol) {
        this.showProtocol = showProtocol;
    }

    public boolean isOaidEenable() {
        return oaidEenable;
    }

    public void setOaidEenable(boolean oaidEenable) {
        this.oaidEenable = oaidEenable;
    }
}
