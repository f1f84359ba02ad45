package com.dratetia.libcommon.tools;

import android.widget.Toast;

import com.dratetia.libcommon.global.AppGlobals;

public class ToastUitl {

    public static Toast toast;
    public static Toast toast2;

    public static Toast initToast(CharSequence message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppGlobals.getApplication(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence message) {
        Toast toast = initToast(message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(int messageId) {
        CharSequence message = AppGlobals.getApplication().getResources().getText(messageId);
        Toast toast = initToast(message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(CharSequence message) {
        Toast toast = initToast(message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(int messageId) {
        CharSequence message = AppGlobals.getApplication().getResources().getText(messageId);
        Toast toast = initToast(message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(CharSequence message, int duration) {
        Toast toast = initToast(message, duration);
        toast.show();
    }

    public static void show(int messageId, int duration) {
        CharSequence message = AppGlobals.getApplication().getResources().getText(messageId);
        Toast toast = initToast(message, duration);
        toast.show();
    }

}
