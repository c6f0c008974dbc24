/*
 * Loads the cursor-paged reminder person list and the reminded room list, and cancels a reminder,
 * each as an RxJava Observable around a repository callback. The model keeps two cursors: the one
 * to send next and lastCursor, the latest non-empty cursor seen. A refresh can then start from an
 * empty cursor, and a failed request can put the old cursor back. Each request starts only when
 * its Observable is subscribed, and results are merged into the caller's list before being
 * emitted.
 */
package app.party.room.presenter

import android.text.TextUtils
import renroro.repository.RenroRoRepository
import cn.cynevel.android.renroro.bean.ReminderPersonInfo
import cn.cynevel.android.renroro.bean.ReminderPersonRequestData
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.bean.RoomRequestData
import cn.talvafen.lib.basic.mvp.IModel
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 *
 * @Description: 虚拟局提醒
 */
class ReminderModel:IModel {
    /**
     * Cursor sent with the next person request; empty asks for the first page, and each successful
     * response overwrites it.
     */
    private var cursor:String=""
    /**
     * Latest non-empty cursor; every write goes through chooseNonEmpty, so once set it never
     * becomes empty again.
     */
    private var lastCursor:String=""

    fun loadReminderPersons(roomInfoList: MutableList<ReminderPersonInfo>, refresh: Boolean): Observable<MutableList<ReminderPersonInfo>> {
        if (refresh) {
            // A refresh saves a non-empty cursor before clearing it, so cursor "abc" becomes
            // lastCursor "abc" and cursor "".
            lastCursor = chooseNonEmpty(lastCursor, cursor)
            cursor = ""
        }else{
            // Loading more prefers lastCursor whenever it is non-empty, and falls back to cursor
            // only while nothing has been saved.
            cursor = chooseNonEmpty(cursor, lastCursor)
        }
        // The cursor changes above happen at once, but the request reads model.cursor only when
        // the Observable is subscribed.
        return Observable.create(ReminderPersonOnSubscribe(this,refresh,roomInfoList))
    }
    fun loadReminderRooms(roomInfoList: MutableList<RoomInfoData>, refresh: Boolean): Observable<MutableList<RoomInfoData>> {
        return Observable.create(ReminderRoomOnSubscribe(this,refresh,roomInfoList))
    }

    fun cancelRemind(id:Long): Observable<Any> {
        return Observable.create(CancelRemindOnSubscribe(id))
    }

    fun getCursor(): String {
        return cursor
    }

    class ReminderPersonOnSubscribe(val model: ReminderModel,val refresh: Boolean,val roomInfoList: MutableList<ReminderPersonInfo>) :ObservableOnSubscribe<MutableList<ReminderPersonInfo>>{
        override fun subscribe(emitter: ObservableEmitter<MutableList<ReminderPersonInfo>>) {
            RenroRoRepository.getReminderPersonList(model.cursor,ReminderPersonCallback(this,emitter))

        }

        class ReminderPersonCallback(private val subscriber:ReminderPersonOnSubscribe,private val emitter: ObservableEmitter<MutableList<ReminderPersonInfo>>) :
            SimpleHttpCallback<ReminderPersonRequestData>(){

            override fun onNext(data: ReminderPersonRequestData?) {
                // A null response is ignored: nothing is emitted and the cursors stay as they
                // were.
                data?.let {
                    subscriber.model.cursor=data.cursor
                    subscriber.model.lastCursor = subscriber.model.chooseNonEmpty(subscriber.model.lastCursor, subscriber.model.cursor)
                    if (subscriber.refresh) {
                        subscriber.roomInfoList.clear()
                    }
                    subscriber.roomInfoList.addAll(data.list)
                    // A refresh emits only the new page; loading more emits the whole accumulated
                    // list, which already holds the new page.
                    emitter.onNext(if(subscriber.refresh) data.list else  subscriber.roomInfoList)
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                // Once the subscriber has disposed, the error is dropped and the cursor is left as
                // it is.
                if (emitter.isDisposed) {
                    return
                }
                // Restores the saved cursor if the request failed while still subscribed, then
                // hands the failure on, so the page stops loading.
                subscriber.model.cursor = subscriber.model.chooseNonEmpty(subscriber.model.cursor, subscriber.model.lastCursor)
                emitter.onError(Throwable(message))
            }

        }
    }
    class ReminderRoomOnSubscribe(val model: ReminderModel,val refresh: Boolean,val roomInfoList: MutableList<RoomInfoData>) :ObservableOnSubscribe<MutableList<RoomInfoData>> {
        override fun subscribe(emitter: ObservableEmitter<MutableList<RoomInfoData>>) {
            // No cursor is sent here, and the callback leaves the person list's cursor fields alone.
            RenroRoRepository.getRemindedRoomList(ReminderRoomCallback(this,emitter))
        }

        class ReminderRoomCallback(private val subscriber:ReminderRoomOnSubscribe,private val emitter: ObservableEmitter<MutableList<RoomInfoData>>) :
            SimpleHttpCallback<RoomRequestData>(){
            override fun onNext(data: RoomRequestData?) {
                data?.let {
                    if (subscriber.refresh) {
                        subscriber.roomInfoList.clear()
                    }
                    subscriber.roomInfoList.addAll(data.list)
                    // This is the reverse of the person list: a refresh emits the whole refilled
                    // list, and loading more emits only the new page.
                    emitter.onNext(if(subscriber.refresh) subscriber.roomInfoList else  data.list)
                }
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                if (emitter.isDisposed) {
                    return
                }
                // A failed room request also restores the person cursor from lastCursor, as the
                // person callback does.
                subscriber.model.cursor = subscriber.model.chooseNonEmpty(subscriber.model.cursor, subscriber.model.lastCursor)
                emitter.onError(Throwable(message))
            }
        }
    }
    class  CancelRemindOnSubscribe (val id:Long):ObservableOnSubscribe<Any>{
        override fun subscribe(emitter: ObservableEmitter<Any>) {
            RenroRoRepository.cancelReminder(id,CancelRemindCallback(emitter))
        }
        class CancelRemindCallback (private val emitter: ObservableEmitter<Any>):SimpleHttpCallback<Any>(){
            override fun onNext(data: Any?) {
                // Success is signalled with a fresh placeholder object, whatever the response body
                // is, including null.
                emitter.onNext(Any())
            }
        }
    }

    /**
     * Returns of when it is non-null and non-empty, otherwise other; ("a", "") gives "a" and ("a",
     * "b") gives "b".
     */
    private fun chooseNonEmpty(other: String, of: String): String {
        return if (!TextUtils.isEmpty(of) ) of else other
    }
}
