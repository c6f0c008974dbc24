/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): the purchase to consume.
 */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
