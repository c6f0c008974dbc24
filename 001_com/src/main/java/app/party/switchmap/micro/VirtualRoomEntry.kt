/*
 * Enters a party room: enterRoom clears the RenroRoHelper state unless enterFrom is 1, then asks
 * for RECORD_AUDIO. If permission is granted, joinRoom fetches or creates the shared
 * JoinRoomManager and joins, reporting each outcome through the PrepareRoomCallback. When
 * enterFrom is 1, no join request is made and success is reported at once. After a successful
 * join, the loading view is hidden and the loading time is tracked, and a page-start event follows
 * 500 ms later.
 */
package app.party.switchmap.micro

import android.Manifest
import android.app.Activity
import android.view.View
import app.analytics.EventTracker
import app.party.room.RoomConfig
import app.party.room.joinRoomManager
import app.party.room.logError
import app.party.room.put
import app.party.room.removeAll
import app.permission.PermissionChecker
import app.rx.consumer.ConsumerObserver
import app.rx.consumer.RxUtils
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.JoinRoomCallback
import cn.cynevel.android.renroro.party.manager.JoinRoomManager
import cn.cynevel.android.renroro.party.manager.PrepareRoomCallback
import androidx.annotation.MainThread
import java.util.concurrent.TimeUnit

class VirtualRoomEntry(
    private val activity: Activity, private val roomId: Long, private val enterFrom: Int
) {

    private fun joinRoom(callback: PrepareRoomCallback) {

        // Reuses the JoinRoomManager already held by RenroRoHelper. A new one is stored there
        // so later calls find the same instance.
        var joinRoomManager = RenroRoHelper.joinRoomManager
        if (joinRoomManager == null) {
            joinRoomManager = JoinRoomManager(roomId)
            RenroRoHelper.put(joinRoomManager)
        }

        // The enterFrom 1 path skips the loading view, the join request and the tracking; it
        // matches the case where enterRoom left the held state in place.
        if (enterFrom != 1) {
            val startTime = System.currentTimeMillis()

            val loadingView = callback.onShowLoading()
            joinRoomManager.joinRoom(object : JoinRoomCallback {

                // On failure the loading view is left as it is; hiding it is up to the callback.
                override fun onJoinFailed(code: Int, msg: String?) {
                    logError("onJoinFailed: code: $code, msg: $msg")
                    callback.onPrepareFailed(code, msg)
                }

                override fun onJoinSuccess() {
                    loadingView.visibility = View.GONE
                    callback.onPrepareSuccess()
                    trackLoadingDuration(startTime)
                }
            })
        } else {
            callback.onPrepareSuccess()
        }
    }

    private fun trackLoadingDuration(startTime: Long) {
        val extras = HashMap<String, Any>()
        extras["room_id"] = roomId
        // The duration is in milliseconds, from just before the loading view is shown until the
        // join succeeds.
        extras["loading_duration"] = System.currentTimeMillis() - startTime
        EventTracker.trackClickPageDefaults("PartyRoom_Loading", "RenroRo_RoomList", extras)

        // The page-start event is sent 500 ms after the loading event. It reads the current tag
        // name at that moment, not when the join succeeded.
        RxUtils.delayedTrue(500, TimeUnit.MILLISECONDS) {
            val map = HashMap<String, Any>()
            map["room_id"] = roomId
            map["room_label"] = RoomConfig.getCurrentTagName()
            map["enter_from"] = enterFrom
            EventTracker.startPage("RenroRo_RoomSpace", map)
        }
    }

    @MainThread
    fun enterRoom(callback: PrepareRoomCallback) {
        // Everything held by RenroRoHelper is cleared before the permission request, except
        // when enterFrom is 1, where the held state is left for joinRoom to reuse.
        if (enterFrom != 1) {
            RenroRoHelper.removeAll()
        }
        PermissionChecker(activity).request(Manifest.permission.RECORD_AUDIO)
            .subscribe(object : ConsumerObserver<Boolean>() {

                // A denial goes only to onPermissionDenied; no join is attempted. For enterFrom
                // other than 1, the held state has already been cleared by then.
                override fun onNext(grant: Boolean) {
                    if (grant) {
                        joinRoom(callback)
                    } else {
                        callback.onPermissionDenied()
                    }
                }
            })
    }
}
