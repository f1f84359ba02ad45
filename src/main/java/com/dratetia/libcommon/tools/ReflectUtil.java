package com.dratetia.libcommon.tools;

import java.lang.reflect.Method;

/**
 * Reaches optional classes by name, so the SDK runs whether or not they are on the class path.
 */
public class ReflectUtil {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Calls methodName on the singleton that className's static getInstance() returns; gives the
     * method's result, or null when any step fails.
     */
    public static Object callSingletonMethod(String className, String methodName,
                                             Class<?>[] parameterTypes, Object[] args) {
        try {
            Class<?> cls = Class.forName(className);
            Object instance = cls.getMethod("getInstance").invoke(null);
            Method method = cls.getMethod(methodName, parameterTypes);
            return method.invoke(instance, args);
        } catch (Throwable e) {
            LogUtil.e(e.toString());
            return null;
        }
    }
}
