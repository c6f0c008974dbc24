/*
 * Single observer that passes a success value to an optional consumer, and logs and then disposes
 * on any error.
 */
package app.rx.consumer

import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver

class SimpleSingleConsumer<T>(
    val consumer: Consumer<T>? = null
) : DisposableSingleObserver<T>() {
    override fun onError(e: Throwable) {
        app.log.Logger.error(e, "SimpleSingleConsumer has error.")
        if (!isDisposed) {
            dispose()
        }
    }

    override fun onSuccess(t: T) {
        try {
            consumer?.accept(t)
        } catch (e: Exception) {
            onError(e)
        }
    }
}
