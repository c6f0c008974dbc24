package com.cynevel.android.pay.hwpay

/**
 * Hears whether a bought coin product was consumed at the store (code -1 when the store gave none).
 */
interface CoinConsumeProductInterface {
    fun onError(code: Int = -1, msg: String)

    fun onSuccess()
}
