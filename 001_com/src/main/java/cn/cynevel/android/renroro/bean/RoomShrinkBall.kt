package cn.cynevel.android.renroro.bean

/**
 * What the float ball of a shrunk room shows and reopens: the room, whether the user owns it, and
 * the room's thumbnail.
 */
data class RoomShrinkBall(val roomId: Long, val isOwner: Boolean, var thumbnailUrl: String)
