package cn.cynevel.android.renroro.bean

/**
 * One page of rooms; cursor asks for the next page and "-1" marks the last.
 */
data class RoomRequestData(
    val cursor: String,
    val list: MutableList<RoomInfoData>
)
