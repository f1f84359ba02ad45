package com.dratetia.libcommon.interfaces;

public interface CallBack<T> {
    public void onSuccess(T t);

    public void onError(String msg);
}
