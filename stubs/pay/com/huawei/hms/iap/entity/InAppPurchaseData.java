/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): a purchase as the store
 * describes it in its JSON (purchaseToken, purchaseState).
 */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException {
        this.json = new JSONObject(data);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }
}
