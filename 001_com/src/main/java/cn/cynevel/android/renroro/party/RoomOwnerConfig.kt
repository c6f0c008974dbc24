package cn.cynevel.android.renroro.party

import android.os.Parcelable
import app.party.room.RoomConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.roomConfig
import kotlinx.android.parcel.Parcelize

/**
 * The room's host as the disband pages show them: the room, the host's id, avatar, garland and
 * signature. config is the current room's host.
 */
@Parcelize
data class RoomOwnerConfig(
    val roomId: Long,
    val userId: String,
    val avatarUrl: String,
    val garlandUrl: String,
    val signature: String
) : Parcelable {
    companion object {
        val config: RoomOwnerConfig
            get() = RoomOwnerConfig(
                RoomConfig.getCurrentRoomId(),
                RoomConfig.getCurrentOwnerUserId(),
                RenroRoHelper.roomConfig?.ownerAvatarUrl ?: "",
                RenroRoHelper.roomConfig?.ownerGarlandUrl ?: "",
                RoomConfig.getCurrentOwnerSignature()
            )
    }
}
