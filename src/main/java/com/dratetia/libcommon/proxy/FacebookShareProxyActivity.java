package com.dratetia.libcommon.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratetia.libcommon.StringFog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Facebook 分享代理 Activity。
 * 通过反射构造实现类并调用其 onCreate / onActivityResult 方法，
 * 启动分享后第二次回到前台时自动 finish。
 */
public class FacebookShareProxyActivity extends Activity {

    private boolean launchedFacebook = false;
    private Class<?> implClass;
    private Object implInstance;
    private String methodOnCreate;
    private String methodOnActivityResult;
    private boolean returnedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String implClassName = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        methodOnCreate = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        methodOnActivityResult = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (implClassName == null || methodOnCreate == null) {
            finish();
            return;
        }
        try {
            implClass = Class.forName(implClassName);
            Constructor<?> ctor = implClass.getConstructor(Activity.class);
            implInstance = ctor.newInstance(this);
            Method mOnCreate = implClass.getMethod(methodOnCreate, Intent.class);
            mOnCreate.invoke(implInstance, intent);
            launchedFacebook = true;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!launchedFacebook) {
            return;
        }
        if (returnedOnce) {
            finish();
            return;
        }
        returnedOnce = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean handled = false;
        try {
            Method m = implClass.getMethod(methodOnActivityResult, int.class, int.class, Intent.class);
            Object r = m.invoke(implInstance, requestCode, resultCode, data);
            if (r instanceof Boolean) handled = (Boolean) r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!handled) {
            finish();
        }
    }
}
