package com.dratetia.libcommon.tools;

import android.content.Context;
import android.content.DialogInterface;

import com.dratetia.libcommon.StringFog;

import java.lang.reflect.Method;

public class UpdateInvoker {

    public static void invokeShowUpdateDialog(Context activity, String currentVs, String serverVs, String content, boolean appForceUpdate, DialogInterface.OnDismissListener onDismissListener) throws Exception {
        Class<?> clazz = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
        Object instance = clazz.getDeclaredConstructor().newInstance();
        String methodName = StringFog.decrypt(new byte[]{}, new byte[]{});
        Method method = clazz.getDeclaredMethod(methodName, Context.class, String.class, String.class, String.class, boolean.class, DialogInterface.OnDismissListener.class);
        method.setAccessible(true);
        method.invoke(instance, activity, currentVs, serverVs, content, appForceUpdate, onDismissListener);
    }
}
