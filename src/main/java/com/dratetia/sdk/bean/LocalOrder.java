package com.dratetia.sdk.bean;

public class LocalOrder {
    public String localOrderId;
    public String productId;
    public String token;

    public LocalOrder(String localOrderId, String productId, String token) {
        this.localOrderId = localOrderId;
        this.productId = productId;
        this.token = token;
    }
}
