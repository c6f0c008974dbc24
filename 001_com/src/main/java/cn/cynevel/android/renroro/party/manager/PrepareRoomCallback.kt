package cn.cynevel.android.renroro.party.manager

import android.view.View

/**
 * How entering a room reports back to the room page: the loading view it shows while joining, a
 * refused microphone permission, and the join's failure (code and message) or success.
 */
interface PrepareRoomCallback {
    fun onShowLoading(): View

    fun onPermissionDenied()

    fun onPrepareFailed(errorCode: Int, errMsg: String?)

    fun onPrepareSuccess()
}
