package app.rx

import app.net.util.ToastUtils
import com.cynevel.android.middleware.R
import io.reactivex.observers.DisposableSingleObserver

/**
 * Shows the network error toast on failure when enabled.
 */
abstract class ErrorToastObserver<T>(private val showToastOnError: Boolean = true) : DisposableSingleObserver<T>() {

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
