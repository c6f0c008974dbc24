/*
 * Turns the repository callback for create-room resources into an Observable. Each subscription
 * starts one request, forwards the response with onNext and maps a failure to a ResponseException
 * carrying the message.
 */
package app.party.room.presenter

import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.middleware.exception.ResponseException
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import renroro.repository.RenroRoRepository

class RoomResourceModel : IModel {

    fun loadResource(): Observable<RoomResourceData> {
        return Observable.create(RoomResourceOnSubscribe)
    }

    /**
     * A stateless singleton, so one instance serves every subscription; the emitter lives in the
     * callback made for each call.
     */
    private object RoomResourceOnSubscribe : ObservableOnSubscribe<RoomResourceData> {
        override fun subscribe(emitter: ObservableEmitter<RoomResourceData>) {
            RenroRoRepository.getCreateRoomResource(RoomResourceCallback(emitter))
        }

        private class RoomResourceCallback internal constructor(private val emitter: ObservableEmitter<RoomResourceData>) :
                SimpleHttpCallback<RoomResourceData>() {

            override fun onNext(t: RoomResourceData) {
                emitter.onNext(t)
            }

            override fun onError(code: Int, s: String?) {
                super.onError(code, s)
                // Skips errors after disposal; no onComplete is emitted here, so the stream stays
                // open after the value.
                if (emitter.isDisposed) return
                emitter.onError(ResponseException(s))
            }
        }
    }
}
