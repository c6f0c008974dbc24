/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): the client never
 * connects, so setup answers BILLING_UNAVAILABLE and every query, purchase, consume and acknowledge
 * answers the same: nothing is ever paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final BillingResult UNAVAILABLE =
            new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(UNAVAILABLE));
    }

    public void endConnection() {
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature + " is not supported");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(UNAVAILABLE, new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> none = new ArrayList<>();
        handler.post(() -> responseListener.onSkuDetailsResponse(UNAVAILABLE, none));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> listener.onPurchasesUpdated(UNAVAILABLE, null));
        return UNAVAILABLE;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        handler.post(() -> responseListener.onConsumeResponse(UNAVAILABLE, params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(UNAVAILABLE));
    }
}
