/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): which products to look up.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private String type;
    private List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSkuType() {
        return type;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
