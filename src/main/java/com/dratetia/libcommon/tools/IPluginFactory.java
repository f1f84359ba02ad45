package com.dratetia.libcommon.tools;

import android.content.Context;

import com.dratetia.libcommon.StringFog;
import com.dratetia.libcommon.base.IPluginLogic;

public class IPluginFactory {
    private static volatile IPluginFactory instance;

    public static IPluginFactory getInstance() {
        if (instance == null) {
            synchronized (IPluginFactory.class) {
                if (instance == null) {
                    instance = new IPluginFactory();
                }
            }
        }
        return instance;
    }

    public IPluginLogic getXHYSDKPlugin() {
        return (IPluginLogic) newPluginNoParam(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static Object newPluginContext(String className, Context context) {
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz != null) {
                return clazz.getDeclaredConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static Object newPluginNoParam(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz != null) {
                return clazz.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
        }

        return null;
    }
}
