package com.cynevel.android.pay.hwpay

/**
 * Hears the Huawei store's purchase flow: the paid purchase data with its signature, a purchase
 * owned from before (to be checked again), a cancel, or an error (code -1 when the store gave none).
 */
interface OnHUAWEIPayListener {
    fun onError(code: Int = -1, msg: String)

    fun onUserCancel(code: Int, msg: String)

    fun onSuccess(data: String, dataSignature: String)

    fun onSupplementCheckPayResult(data: String, dataSignature: String)
}
