package cn.cynevel.android.renroro.bean

/**
 * What the create screen fills in: topic, tag, background and, optionally, a music station.
 */
data class PartyCreateRoomRequest(
    var topic: String = "",
    var tagId: Int? = null,
    var backgroundImageId: Int? = null,
    var musicStationId: Long? = null
)
