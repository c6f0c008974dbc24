package cn.cynevel.android.renroro.bean

/**
 * The answer to joining a room: the room joined, and the token its voice room is entered with.
 */
data class JoinedRoomPartyInfo(
    val partyRoom: RoomInfo,
    val token: String
)
