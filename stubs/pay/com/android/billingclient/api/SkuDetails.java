/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): a product as the store
 * describes it in its JSON.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }
}
