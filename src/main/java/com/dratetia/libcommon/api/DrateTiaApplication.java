package com.dratetia.libcommon.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * DrateTia 标准 Application 基类
 *
 * 使用方法：宿主 App 的 Application 继承此类即可。
 */
public class DrateTiaApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DrateTiaImp.getInstance().onAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 统一初始化由 DrateTiaImp.onApplicationCreate(this) 完成。
        // 如需添加自定义组件，直接继承此类并在此方法中添加。
        DrateTiaImp.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DrateTiaImp.getInstance().onTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DrateTiaImp.getInstance().onConfigurationChanged(newConfig);
    }
}
