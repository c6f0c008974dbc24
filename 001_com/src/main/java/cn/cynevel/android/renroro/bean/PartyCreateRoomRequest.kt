package cn.cynevel.android.renroro.bean

/**
 * What the create screen fills in: topic, tag, background and, optionally, a music station; the room's
 * kind is the one the create screen was opened for.
 */
data class PartyCreateRoomRequest(
    var topic: String = "",
    var tagId: Int? = null,
    var backgroundImageId: Int? = null,
    var musicStationId: Long? = null,
    var roomType: RoomType? = null
)
