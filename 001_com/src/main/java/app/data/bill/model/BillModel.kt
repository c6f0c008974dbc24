/*
 * Turns the callback-based bill request of PayRepository into an RxJava Observable. Each
 * subscription runs BillSubscriber, which starts the request with its own BillCallback. That
 * callback emits a non-null list through onNext. It ends the stream with a ResponseException when
 * the list is null or the request fails.
 */
package app.data.bill.model

import i.x.a.business.pay.PayRepository
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.business.bean.SoulBill
import com.cynevel.android.middleware.exception.ResponseException
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observable

/**
 * Loads the bill list of a given type as an observable stream.
 */
class BillModel : IModel {

    fun loadBills(billType: Int): Observable<List<SoulBill>> {
        // Observable.create is lazy, so no request is made until subscription, and each subscriber
        // triggers a separate repository call.
        return Observable.create(BillSubscriber(billType))
    }

    private class BillSubscriber(private val billType: Int) : ObservableOnSubscribe<List<SoulBill>> {
        override fun subscribe(emitter: ObservableEmitter<List<SoulBill>>) {
            PayRepository.loadSoulBillList(billType, BillCallback(emitter))
        }

        class BillCallback(private val emitter: ObservableEmitter<List<SoulBill>>) :
                SimpleHttpCallback<List<SoulBill>>() {
            override fun onNext(t: List<SoulBill>?) {
                // a missing list is reported as an error
                t ?: emitter.onError(ResponseException(""))
                t?.let(emitter::onNext)
            }

            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                emitter.onError(ResponseException(msg))
            }
        }
    }
}
