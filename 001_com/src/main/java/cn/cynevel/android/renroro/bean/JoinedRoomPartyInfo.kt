package cn.cynevel.android.renroro.bean

/**
 * The answer to joining a room: the room joined.
 */
data class JoinedRoomPartyInfo(
    val partyRoom: RoomInfo
)
