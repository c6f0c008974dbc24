package com.cynevel.android.pay.internal

import android.app.Activity
import com.cynevel.android.pay.OnPayListener

/**
 * Hands the billing client's outcomes to the app's listener: an error with the text of its string
 * resource, or success once the purchases are handled.
 */
class OnPayListenerWrapper(private val activity: Activity, private val listener: OnPayListener) {
    fun notifyError(code: Int, messageRes: Int, detail: String) {
        listener.onError(code, activity.getString(messageRes))
    }

    fun onPurchasesHandled() {
        listener.onSuccess()
    }
}
