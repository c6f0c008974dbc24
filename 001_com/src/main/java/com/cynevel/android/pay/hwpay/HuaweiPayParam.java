package com.cynevel.android.pay.hwpay;

import java.io.Serializable;

/**
 * One purchase to make: the app's order number and the store's product id.
 */
public class HuaweiPayParam implements Serializable {
    public String orderNo;
    public String storeIdentity;

    public HuaweiPayParam(String orderNo, String storeIdentity) {
        this.orderNo = orderNo;
        this.storeIdentity = storeIdentity;
    }
}
