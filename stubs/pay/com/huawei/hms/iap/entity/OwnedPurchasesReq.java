/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): which kind of products
 * to list.
 */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
