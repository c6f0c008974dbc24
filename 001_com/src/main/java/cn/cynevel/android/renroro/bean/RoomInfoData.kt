package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.renroro.BackgroundImageInfo
import com.cynevel.android.entity.renroro.RoomTagInfo

/**
 * A room as the room lists show it: topic, tag, owner, background and member count.
 */
data class RoomInfoData(
    @com.google.gson.annotations.SerializedName("id")
    val roomId: Long,
    val topic: String?,
    val tag: RoomTagInfo?,
    val owner: RoomOwnerInfo?,
    val backgroundImage: BackgroundImageInfo?,
    val roomerNum: Int
)
