/*
 * When the SDK splash ends, this starts MainActivity and stores itself in Global.splash, so that
 * PlatformScript.login can finish it later.
 */
package net.dorteria.sh;

import android.content.Intent;

import com.dratetia.libcommon.SdkSplashActivity;

import net.dorteria.sh.version.Global;

//闪屏页
public class SplashActivity extends SdkSplashActivity {
    //闪屏页停止，跳转到首页
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        Global.splash = this;
        startActivity(intent);
    }
}
