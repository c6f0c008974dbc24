/*
 * Public entry point that registers the activity with ConnectManagerRegistry and builds a
 * GooglePlayBillingClient around the caller's listener. Purchase requests are forwarded to that
 * client's polling query. reconnect releases the old client before building a new one.
 */
package app.pay.google.lifecycle

import android.app.Activity
import app.pay2.GooglePlayClient
import app.pay.google.error.isMainThread
import com.cynevel.android.pay.OnPayListener
import com.cynevel.android.pay.internal.OnPayListenerWrapper

class GooglePlayClientImpl(activity: Activity, onPayListener: OnPayListener): GooglePlayClient() {
    
    var billingImpl: GooglePlayBillingClient? = null
    
    init {
        initClient(activity, onPayListener)
    }
    
    private fun initClient(activity: Activity, onPayListener: OnPayListener) {
        ConnectManagerRegistry.register(activity)
        billingImpl = GooglePlayBillingClient(activity, OnPayListenerWrapper(activity, onPayListener))
    }
    
    override fun handlePayResult(skuId: String, orderId: String, userId: String) {
        // Throws IllegalStateException when called off the main thread; after releaseClient, the
        // request is silently dropped.
        checkMainThread()
        billingImpl?.queryWhenReady(skuId, orderId,userId)
    }
    
    fun reconnect(activity: Activity, onPayListener: OnPayListener) {
        releaseClient()
        initClient(activity, onPayListener)
    }
    
    fun releaseClient() {
        billingImpl?.release()
        billingImpl = null
    }
    
    companion object {
        const val TAG = "GooglePlayClientImpl"
        
        fun checkMainThread() {
            if (!isMainThread()) {
                throw IllegalStateException("GooglePlayClient: not invoke in ui thread.")
            }
        }
    }
}
