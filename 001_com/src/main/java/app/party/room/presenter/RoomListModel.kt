/*
 * Pages a room list from the repository by cursor and wraps each request in an Observable. It
 * keeps two cursors: cursor is sent with the next request, and lastCursor remembers the latest
 * non-empty cursor so a refresh or a failure can fall back to it. Each successful response writes
 * its cursor into both fields. It also merges rows into the caller's list, which this model
 * changes directly.
 */
package app.party.room.presenter

import android.text.TextUtils
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.bean.RoomRequestData
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.android.middleware.exception.SoulException
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import renroro.repository.RenroRoRepository

class RoomListModel : IModel {

    private var cursor = ""
    private var lastCursor = ""
    private fun pickCursor(current: String, fallback: String): String {
        // Prefers fallback whenever it is non-empty; otherwise keeps current.
        return if (!TextUtils.isEmpty(fallback)) fallback else current
    }

    fun loadRoomList(roomInfoList: MutableList<RoomInfoData>, isRefresh: Boolean): Observable<List<RoomInfoData>> {
        if (isRefresh) {
            // A refresh first saves the current cursor in lastCursor, then sends an empty cursor.
            lastCursor = pickCursor(lastCursor, cursor)
            cursor = ""
        } else {
            // Loading more restores cursor from lastCursor when that is non-empty.
            cursor = pickCursor(cursor, lastCursor)
        }
        return Observable.create(
            RoomListOnSubscribe(
                this,
                isRefresh,
                roomInfoList
            )
        )
    }

    fun getCursor(): String {
        return cursor
    }

    private class RoomListOnSubscribe internal constructor(
        private val roomListModel: RoomListModel,
        private val isRefresh: Boolean,
        private val roomInfoList: MutableList<RoomInfoData>
    ) : ObservableOnSubscribe<List<RoomInfoData>> {

        override fun subscribe(emitter: ObservableEmitter<List<RoomInfoData>>) {
            RenroRoRepository.getRoomList(
                roomListModel.cursor,
                RoomListCallback(this, emitter)
            )
        }

        private class RoomListCallback internal constructor(
            private val onSubscribe: RoomListOnSubscribe,
            private val emitter: ObservableEmitter<List<RoomInfoData>>
        ) :
            SimpleHttpCallback<RoomRequestData>() {

            override fun onNext(roomRequestData: RoomRequestData?) {
                if (roomRequestData == null) return
                //cursor在拿到数据时就更新，一把就刷新了
                onSubscribe.roomListModel.cursor = roomRequestData.cursor
                onSubscribe.roomListModel.lastCursor = onSubscribe.roomListModel.pickCursor(
                    onSubscribe.roomListModel.lastCursor,
                    onSubscribe.roomListModel.cursor
                )
                if (onSubscribe.isRefresh) {
                    onSubscribe.roomInfoList.clear()
                }
                onSubscribe.roomInfoList.addAll(roomRequestData.list)
                // A refresh emits only the new page and a load-more emits the whole accumulated
                // list; in both cases roomInfoList ends up holding every loaded row.
                emitter.onNext(if (onSubscribe.isRefresh) roomRequestData.list else onSubscribe.roomInfoList)
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                // After disposal nothing is emitted and both cursors stay as they are.
                if (emitter.isDisposed) return
                //如果失败了，我们这里需要去除更新cursor
                onSubscribe.roomListModel.cursor =
                    onSubscribe.roomListModel.pickCursor(onSubscribe.roomListModel.cursor, onSubscribe.roomListModel.lastCursor)
                // Carries the HTTP code on the exception so subscribers can read it.
                val exception: SoulException = ResponseException(message)
                exception.code = code
                emitter.onError(exception)
            }
        }
    }
}
