/*
 * Queues join notifications for RoomUserJoinedView so they run one at a time. Each addRoomUser
 * hands onUserJoined to the SerialExecutor, and the next one runs only when the view invokes
 * pollJoinedAnimation, which drains the executor to the next one.
 */
package cn.cynevel.android.renroro.party.manager

import cn.cynevel.android.renroro.party.RoomSeatItem
import cn.cynevel.android.renroro.party.widget.RoomUserJoinedView
import app.core.exec.SerialExecutor

class RoomUserJoinedManager(private val userJoinedView: RoomUserJoinedView) {
    private val executor by lazy { SerialExecutor(false) }

    init {
        userJoinedView.pollJoinedAnimation = { executor.drain() }
    }

    fun addRoomUser(roomUser: RoomSeatItem) {
        executor.execute { userJoinedView.onUserJoined(roomUser) }
    }
}
