/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): one product to buy, of
 * one kind, with the app's own order data.
 */
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    private String productId;
    private String developerPayload;
    private int priceType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
