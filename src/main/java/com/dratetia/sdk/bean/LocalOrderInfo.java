package com.dratetia.sdk.bean;

public class LocalOrderInfo {
    public String localOrderId;
    public String productId;
    public String googleOrderId;
    public String googlePurchaseToken;
    public String token;

    public LocalOrderInfo(String localOrderId, String productId, String token) {
        this.localOrderId = localOrderId;
        this.productId = productId;
        this.token = token;
    }
}
