package com.cynevel.android.entity.renroro

import com.google.gson.annotations.SerializedName

/**
 * A gift's receiver as the room message carries it; JSON "partyRoomId" fills roomId.
 */
data class GiftRoomUserInfo(
    val userId: String,
    @SerializedName("partyRoomId")
    val roomId: Long,
    val avatarUrl: String?,
    val signature: String?
) {
    /**
     * Only a receiver of the given room takes the gift there.
     */
    fun isValid(currentRoomId: Long): Boolean = userId.isNotEmpty() && roomId == currentRoomId
}
