/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): the listener the
 * client answers through.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
