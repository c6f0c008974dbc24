package cn.cynevel.android.renroro.bean

/**
 * Every field is non-null, and equals and copy use all twelve of them.
 */
data class RoomOwnerInfo(
    val avatarParams: String,
    val avatarUrl: String,
    val createTime: Long,
    val garlandUrl: String,
    val microIndex: Int,
    val microState: Int,
    val microSwitchState: Int,
    val partyRoomId: Int,
    val role: Int,
    val signature: String,
    val userId: String,
    val vip: Boolean
)
