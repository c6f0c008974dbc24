package com.cynevel.android.pay

import com.android.billingclient.api.Purchase
import io.reactivex.Observable

/**
 * What the app tells the Google Play client: which products are subscriptions, and how a purchase
 * is confirmed with the server before it is consumed (the observable emits the purchase once it is).
 */
interface GooglePlayConfig {
    fun isPremiumSKU(sku: String): Boolean

    fun onConsumeListener(purchase: Purchase): Observable<Purchase>
}
