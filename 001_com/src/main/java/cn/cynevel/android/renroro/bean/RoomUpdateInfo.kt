package cn.cynevel.android.renroro.bean

/**
 * A change to a room; fields left null stay as they are.
 */
data class RoomUpdateInfo(
    @com.google.gson.annotations.SerializedName("id")
    var roomId: Long? = null,
    var topic: String? = null,
    var musicStationId: Long? = null,
    var backgroundImageId: Int? = null
)
