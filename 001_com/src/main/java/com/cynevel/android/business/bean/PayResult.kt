package com.cynevel.android.business.bean

/**
 * The server's check of a store receipt: valid once the purchase is confirmed and credited.
 */
data class PayResult(val valid: Boolean)
