/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): the listener the
 * client answers through.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
