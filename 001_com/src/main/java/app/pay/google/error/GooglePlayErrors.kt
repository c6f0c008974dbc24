/*
 * Translates an integer billing error code into a pair of reported code and string resource, then
 * hands both to the pay listener wrapper through notifyError. isMainThread is a separate helper
 * that checks whether the caller is on the main looper's thread.
 */
package app.pay.google.error

import android.os.Looper
import com.cynevel.android.pay.R
import com.cynevel.android.pay.internal.OnPayListenerWrapper

const val errorTag = "GooglePlayError"

fun isMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
}

fun OnPayListenerWrapper.onGooglePlayError(errorCode: Int, isDevCode: Boolean = false) {
    // When isDevCode is true nothing is reported at all, so the listener never hears about that
    // error.
    if (isDevCode) return
    // Google Play billing codes are reported shifted by 180; 1 and 101..104 are passed through as they are
    val error: Pair<Int, Int> = when (errorCode) {
        101, 102 -> {
            errorCode to R.string.pay_common_error
        }
        103 -> {
            errorCode to R.string.pay_google_service_disconnected
        }
        104 -> {
            errorCode to R.string.pay_google_no_match_sku_detail
        }
        -3 -> {
            (errorCode + 180) to R.string.pay_google_service_timeout
        }
        -2 -> {
            (errorCode + 180) to R.string.pay_google_feature_not_supported
        }
        1 -> {
            1 to R.string.pay_common_error
        }
        2 -> {
            (errorCode + 180) to R.string.pay_google_service_unavailable
        }
        3, 4 -> {
            (errorCode + 180) to R.string.pay_common_error
        }
        5 -> {
            (errorCode + 180) to R.string.pay_google_developer_error
        }
        7 -> {
            (errorCode + 180) to R.string.pay_google_item_already_owned
        }
        8 -> {
            (errorCode + 180) to R.string.pay_common_error_and_contact_customer_service
        }
        else -> {
            (errorCode + 180) to R.string.pay_common_unknown_error
        }
    }

    val message = "errorCode: ${error.first}"
    // The reported code goes out twice, as the numeric code and as its decimal string in the third
    // argument.
    this.notifyError(error.first, error.second, error.first.toString())
}
