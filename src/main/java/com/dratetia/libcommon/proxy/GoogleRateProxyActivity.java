package com.dratetia.libcommon.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.view.LoadingDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 评分代理 Activity。
 * onCreate 时显示加载框，并通过反射构造实现类、调用其 onCreate 方法；
 * 评分开始后由实现类调用 notifyRateStart 关闭加载框。
 */
public class GoogleRateProxyActivity extends Activity {

    private Class<?> implClass;
    private Object implInstance;
    private String methodOnCreate;
    private String methodOnActivityResult;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        Intent intent = getIntent();
        String implClassName = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        methodOnCreate = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        methodOnActivityResult = intent.getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            implClass = Class.forName(implClassName);
            Constructor<?> ctor = implClass.getConstructor(Activity.class);
            implInstance = ctor.newInstance(this);
            Method mOnCreate = implClass.getMethod(methodOnCreate, Intent.class);
            mOnCreate.invoke(implInstance, intent);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            finish();
        }
    }

    public void notifyRateStart() {
        dismissLoading();
    }

    private void showLoading() {
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        } catch (Exception ignore) {
        }
    }

    private void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (implInstance == null || implClass == null) {
            dismissLoading();
            return;
        }
        try {
            Method m = implClass.getMethod(methodOnActivityResult, int.class, int.class, Intent.class);
            m.invoke(implInstance, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
