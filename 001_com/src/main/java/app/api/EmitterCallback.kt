/*
 * Bridges an HTTP callback into an RxJava emitter: a result is emitted once and then completes,
 * and an error becomes a NetConnectionException carrying the translated message.
 */
package app.api

import com.cynevel.android.middleware.exception.NetConnectionException
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.ObservableEmitter

class EmitterCallback<T>(val emitter: ObservableEmitter<T>) : IHttpCallback<T> {

    override fun onNext(t: T) {
        if (emitter.isDisposed) return
        emitter.onNext(t)
        emitter.onComplete()
    }

    override fun onError(code: Int, message: String?) {
        if (emitter.isDisposed) return
        emitter.onError(NetConnectionException(code, ApiManager.translateError(code, message ?: "")))
    }


}
