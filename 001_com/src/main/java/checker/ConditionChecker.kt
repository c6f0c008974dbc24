/*
 * Checks what an action needs before it runs: a network connection. With showTip, a missing
 * connection is told in a toast; the callback gets whether the action may go on.
 */
package checker

import app.net.util.ToastUtils
import app.util.NetworkUtils
import com.cynevel.android.middleware.R

object ConditionChecker {
    fun check(showTip: Boolean, callback: (Boolean) -> Unit) {
        val connected = NetworkUtils.isNetworkConnected()
        if (!connected && showTip) {
            ToastUtils.showToast(R.string.common_toast_net_error)
        }
        callback(connected)
    }
}
