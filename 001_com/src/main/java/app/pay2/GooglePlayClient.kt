/*
 * Keeps one process-wide GooglePlayClientImpl behind an abstract type and hands it to whichever
 * Activity asks for it. init must store a config before createClient, which otherwise throws
 * IllegalStateException. payActivity records the current owner, so clearConfig releases the client
 * only when that same Activity goes away.
 */
package app.pay2

import android.app.Activity
import app.pay.google.lifecycle.GooglePlayClientImpl
import com.cynevel.android.pay.GooglePlayConfig
import com.cynevel.android.pay.OnPayListener

abstract class GooglePlayClient {
    abstract fun handlePayResult(payResult: String, signature: String, prodId: String)

    companion object {

        private var payClient: GooglePlayClientImpl? = null
        private var payActivity: Activity? = null

        var config: GooglePlayConfig? = null
            private set

        fun init(config: GooglePlayConfig) {
            GooglePlayClient.config = config
        }

        /** Called when a page goes: frees the client if that page holds it, so the next page builds its own. */
        fun clearConfig(activity: Activity?) {
            if (activity === payActivity) release()
        }

        fun createClient(activity: Activity, onPayListener: OnPayListener): GooglePlayClient {
            if (config == null) {
                throw IllegalStateException("GooglePlayClient: init first.")
            }

            GooglePlayClientImpl.checkMainThread()
            // The first call builds the client; later calls rebind it to the new Activity and
            // listener, so a single instance serves every page.
            if (payClient == null) {
                payClient = GooglePlayClientImpl(activity, onPayListener)
            } else {
                payClient!!.reconnect(activity, onPayListener)
            }
            payActivity = activity
            return payClient!!
        }

        fun release() {
            GooglePlayClientImpl.checkMainThread()
            payClient?.releaseClient()
            payClient = null
            payActivity = null
            System.gc()
        }
    }
}
