/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): the store is never
 * there, so every call fails with status 60005 (HMS not installed) and no purchase is ever made.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public class IapClient {
    public static final int NOT_INSTALLED = 60005;

    private static <T> Task<T> unavailable() {
        return new Task<>(null, new IapApiException(new Status(NOT_INSTALLED, "HMS Core is not installed")));
    }

    public Task<IsEnvReadyResult> getIsEnvReady() {
        return unavailable();
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return unavailable();
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return unavailable();
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return unavailable();
    }

    /** The purchase page never opened, so any result it sends back is a failure. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(NOT_INSTALLED, "HMS Core is not installed");
    }
}
