package com.cynevel.android.business.bean

/**
 * An order the server opened for a store purchase: the store's product id and the app's order
 * number.
 */
data class PayParam(val identity: String, val orderNo: String)
