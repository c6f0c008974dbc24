package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.renroro.BackgroundImageInfo
import com.cynevel.android.entity.renroro.RoomTagInfo
import java.io.Serializable

/**
 * A room as the room lists show it: topic, tag, owner, background and member count. Serializable: the
 * retain dialog carries it in its arguments.
 */
data class RoomInfoData(
    @com.google.gson.annotations.SerializedName("id")
    val roomId: Long,
    val topic: String?,
    val tag: RoomTagInfo?,
    val owner: RoomOwnerInfo?,
    val backgroundImage: BackgroundImageInfo?,
    val roomerNum: Int
) : Serializable
