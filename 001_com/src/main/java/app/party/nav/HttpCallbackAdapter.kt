/*
 * Base HTTP callback that ignores responses and on error toasts the server message, falling back
 * to a generic network-error string when it is null or empty.
 */
package app.party.nav

import app.util.ResourceUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.IHttpCallback

open class HttpCallbackAdapter<T> : IHttpCallback<T?> {
    override fun onError(errorCode: Int, msg: String?) {
        ToastUtils.showText(
            if (msg.isNullOrEmpty()) ResourceUtils.getString(R.string.common_net_error_tips) else msg
        )
    }

    override fun onNext(response: T?) {}
}
