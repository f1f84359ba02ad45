package com.dratetia.libcommon.global;

import android.app.Application;
import android.content.Context;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.xutils.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppGlobals {
    public static Application sApplication;
    public static Context context;
    public static void init(Application application) {
        sApplication = application;
        x.Ext.init(sApplication);
    }

    public static Application getApplication() {
        if (sApplication == null) {
            try {
                //通过反射获取当前Application
                Class<?> aClass = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Method currentApplication = aClass.getMethod(StringFog.decrypt(new byte[]{}, new byte[]{}));
                sApplication = (Application) currentApplication.invoke(null, new Object[]{});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sApplication;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppGlobals.context = context;
    }
}
