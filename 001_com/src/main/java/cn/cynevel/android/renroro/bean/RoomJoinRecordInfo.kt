package cn.cynevel.android.renroro.bean

/**
 * One page of the users who joined a room; cursor asks for the next page.
 */
data class RoomJoinRecordInfo(
    val cursor: Long?,
    val list: List<RoomUserInfo>
)
