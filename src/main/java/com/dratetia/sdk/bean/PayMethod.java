package com.dratetia.sdk.bean;

import com.google.gson.Gson;

public class PayMethod {
    public int paymentId;
    public String paymentName;
    public int payType;
    public String payTypeName;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
