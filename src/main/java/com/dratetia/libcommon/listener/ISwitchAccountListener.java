package com.dratetia.libcommon.listener;

//切换账号
public interface ISwitchAccountListener extends ILoginListener {
}
