/*
 * Holds one purchase request as public fields with setters. The strings start empty, so a field
 * that is never set prints as an empty value rather than null. The price starts at 0.
 */
package com.dratetia.libcommon.model;

/**
 * An order that the game asks the SDK to pay, as PlatformScript.pay fills it.
 */
public class OrderInfo {
    public String cpOrderId = "";
    public String product_id = "";
    public double price;
    public String goodsName = "";
    public String goodsDesc = "";
    public String extraParams = "";

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setPrice(double price) { this.price = price; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setExtraParams(String extraParams) { this.extraParams = extraParams; }

    @Override
    public String toString() {
        // Leaves out goodsDesc and extraParams; only the identifiers, the price and the goods name
        // appear.
        return "OrderInfo{cpOrderId=" + cpOrderId + ", product_id=" + product_id + ", price=" + price
                + ", goodsName=" + goodsName + "}";
    }
}
