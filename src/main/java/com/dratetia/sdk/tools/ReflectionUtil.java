package com.dratetia.sdk.tools;

import java.lang.reflect.Method;

/**
 * 反射
 */
public class ReflectionUtil {
    private static Class<?>[] getTypeClass(Object[] args) {
        Class<?>[] classes = null;
        if (args != null) {
            int size = args.length;
            classes = new Class<?>[size];
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    classes[i] = rawType(args[i].getClass());
                }
            }
        }
        return classes;
    }

    public static Class<?> rawType(Class<?> clazz) {
        if (clazz.equals(Boolean.class)) {
            clazz = Boolean.TYPE;
        }
        if (clazz.equals(Integer.class)) {
            clazz = Integer.TYPE;
        }
        if (clazz.equals(Float.class)) {
            clazz = Float.TYPE;
        }
        if (clazz.equals(Double.class)) {
            clazz = Double.TYPE;
        }
        if (clazz.equals(Short.class)) {
            clazz = Short.TYPE;
        }
        if (clazz.equals(Long.class)) {
            clazz = Long.TYPE;
        }
        if (clazz.equals(Byte.class)) {
            clazz = Byte.TYPE;
        }
        if (clazz.equals(Character.class)) {
            clazz = Character.TYPE;
        }
        return clazz;
    }

    public static Object invoke(Object object, Class<?> clazz, String methodName,
                                Class<?>[] types, Object[] args) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(object, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invoke(Object object, String methodName, Object[] args) {
        Class<?> clazz = object.getClass();
        return invoke(object, clazz, methodName, getTypeClass(args), args);
    }
}
