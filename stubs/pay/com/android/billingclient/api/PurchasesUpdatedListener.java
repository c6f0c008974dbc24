/*
 * STAND-IN for Google Play Billing (a billing service that cannot be had here): the listener the
 * client answers through.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
