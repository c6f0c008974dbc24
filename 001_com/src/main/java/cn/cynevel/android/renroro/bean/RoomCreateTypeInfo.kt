package cn.cynevel.android.renroro.bean

/**
 * 创建房间的类型
 */
data class RoomCreateTypeInfo(
    val roomType: List<RoomSupportTypeInfo>?
)
