package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.renroro.BackgroundImageInfo
import com.cynevel.android.entity.renroro.RoomTagInfo

/**
 * A room's detail (RoomConfig.fromRoomInfo): topic, tag, owner, background, music station,
 * member count and the room's version.
 */
data class RoomInfo(
    @com.google.gson.annotations.SerializedName("id")
    val roomId: Long,
    val topic: String,
    val tag: RoomTagInfo,
    val owner: RoomOwnerInfo?,
    val backgroundImage: BackgroundImageInfo?,
    val musicStation: MusicStationInfo?,
    val roomerNum: Int,
    val roomType: RoomType? = null,
    val version: String? = null
)
