package com.cynevel.android.business.bean

/**
 * The store an order is paid through, as the order call's paySource.
 */
object PaymentMode {
    const val GOOGLE_PAY = 1
}
