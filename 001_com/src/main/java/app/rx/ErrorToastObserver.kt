package app.rx

import app.net.util.ToastUtils
import com.cynevel.android.middleware.R
import n.d.o.e_2

/**
 * Shows the network error toast on failure when enabled.
 */
abstract class ErrorToastObserver<T>(private val showToastOnError: Boolean = true) : e_2<T>() {

    /**
     * Subclasses that override onError must call super to keep the toast. Passing false turns off
     * only the toast.
     */
    override fun onError(e: Throwable) {
        if (showToastOnError) {
            ToastUtils.showToast(R.string.common_net_error_tips)
        }
    }
}
