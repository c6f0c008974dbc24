/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): the answer to a purchase
 * request: the status whose page would take the payment.
 */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
