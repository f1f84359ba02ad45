package com.dratetia.libcommon.listener;

public interface IPayListener {
    public void onSuccess(String orderId, String order);
    public void onFailed(String orderId, String errorMsg);
    public void onCancel(String orderId);
}
