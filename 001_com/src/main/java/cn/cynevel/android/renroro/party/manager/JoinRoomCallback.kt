package cn.cynevel.android.renroro.party.manager

/**
 * The result of joining a room (JoinRoomManager.joinRoom): success, or the failure code with its
 * message.
 */
interface JoinRoomCallback {
    fun onJoinFailed(code: Int, msg: String? = null)

    fun onJoinSuccess()
}
