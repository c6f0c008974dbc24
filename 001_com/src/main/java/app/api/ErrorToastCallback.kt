/*
 * Callback base that, unless it is constructed with showToast false, shows a toast on error. The
 * toast uses the server message, or a generic network-error string when that message is null or
 * empty.
 */
package app.api

import app.util.ResourceUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

abstract class ErrorToastCallback<T> @JvmOverloads constructor(private val showToast: Boolean = true) : SimpleHttpCallback<T>() {

    override fun onError(code: Int, message: String?) {
        if (showToast){
            ToastUtils.showText(if (!message.isNullOrEmpty()) message else ResourceUtils.getString(R.string.common_net_error_tips))
        }
    }
}
