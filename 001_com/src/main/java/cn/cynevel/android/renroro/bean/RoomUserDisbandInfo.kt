package cn.cynevel.android.renroro.bean

/**
 * Whether the current user follows a disbanded room's owner and is reminded of its next room.
 */
data class RoomUserDisbandInfo(
    val follow: Boolean,
    val createRoomReminded: Boolean
)
