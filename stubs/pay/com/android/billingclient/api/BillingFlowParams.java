/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): what a purchase flow buys
 * and for whom.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    private String obfuscatedAccountId;
    private String obfuscatedProfileId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            params.obfuscatedAccountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            params.obfuscatedProfileId = profileId;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
