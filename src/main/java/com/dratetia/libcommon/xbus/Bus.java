/*
 * Keeps, for each registered object and in registration order, the receiver methods found by
 * reflection. post either delivers at once or queues delivery on the main looper. deliver walks a
 * snapshot of the registrations and invokes each matching method outside the lock.
 */
package com.dratetia.libcommon.xbus;

import android.os.Handler;
import android.os.Looper;

import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. register finds the object's @BusReceiver methods; post hands an event to
 * each registered method whose single parameter type the event is an instance of, on the main
 * thread (at once when posted from it); unregister stops delivery to that object.
 */
public class Bus {

    public enum EventMode {
        Main
    }

    private static final Bus DEFAULT = new Bus();
    private final Map<Object, List<Method>> receivers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Bus getDefault() {
        return DEFAULT;
    }

    public void register(Object target) {
        List<Method> methods = new ArrayList<>();
        // Walks up the class chain, stopping before Object, so annotated methods from superclasses
        // are found too, private ones included; methods without exactly one parameter are skipped.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(BusReceiver.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (receivers) {
            // Registering the same object again replaces its method list instead of adding a
            // second entry.
            receivers.put(target, methods);
        }
    }

    public void unregister(Object target) {
        synchronized (receivers) {
            receivers.remove(target);
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (receivers) {
            // Works on a copy, so a receiver may register or unregister while an event is being
            // delivered without breaking this loop.
            targets = new ArrayList<>(receivers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : targets) {
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                synchronized (receivers) {
                    // Skips the rest of an object's methods once an earlier receiver has
                    // unregistered that object during this same delivery.
                    if (!receivers.containsKey(entry.getKey())) {
                        break;
                    }
                }
                try {
                    method.invoke(entry.getKey(), event);
                } catch (Exception e) {
                    // A failing receiver is only logged, so the remaining receivers still get the
                    // event.
                    LogUtil.e(method + ": " + e);
                }
            }
        }
    }
}
