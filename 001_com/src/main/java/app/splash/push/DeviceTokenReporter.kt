/*
 * Requests the current Firebase Cloud Messaging registration token and, when the task succeeds
 * with a non-null token, uploads it with the device brand through LoginRequest.uploadDeviceToken.
 * fetchDeviceToken only starts the task; TokenCompleteListener receives the result later, logs a
 * failed fetch and stops.
 */
package app.splash.push

import android.os.Build
import app.log.Logger
import app.login.api.LoginRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.cynevel.android.login.bean.DeviceTokenInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object DeviceTokenReporter {
    @JvmStatic
    fun fetchDeviceToken() {
        val instance = FirebaseMessaging.getInstance()
        instance.token.addOnCompleteListener(TokenCompleteListener())
    }

    class TokenCompleteListener : OnCompleteListener<String?> {
        override fun onComplete(task: Task<String?>) {
            if (!task.isSuccessful) {
                Logger.error(task.exception, "Fetching FCM registration token failed")
                return
            }
            // A null result uploads nothing and logs nothing.
            val token = task.result
            if (token != null) {
                val android_brand = Build.BRAND
                val info = DeviceTokenInfo(token, android_brand)
                // Only a successful response is logged; other outcomes are left to
                // SimpleHttpCallback's own handling.
                LoginRequest.uploadDeviceToken(info, object : SimpleHttpCallback<Any>() {
                    public override fun onNext(res: Any?) {
                        Logger.info("upload device token success: $info")
                    }
                })
            }
        }
    }
}
