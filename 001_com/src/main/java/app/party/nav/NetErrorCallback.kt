/*
 * Error-reporting observer base: onError runs the parent's handler first, then chooses what to do
 * by exception type.
 */
package app.party.nav

import app.rx.consumer.ConsumerObserver
import app.util.ResourceUtils
import app.net.util.ToastUtils
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.exception.NetConnectionException

/**
 * 网络连接异常时提示错误信息，其他异常打印堆栈。
 *
 * @param <T> t
 */
abstract class NetErrorCallback<T> : ConsumerObserver<T>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        when (e) {
            is NetConnectionException -> {
                // A connection error with a null message falls back to the generic network-error
                // string; an empty message is shown as it is.
                ToastUtils.showText(e.message?: ResourceUtils.getString(R.string.common_net_error_tips))
            }
            else -> {
                e.printStackTrace()
            }
        }
    }
}
