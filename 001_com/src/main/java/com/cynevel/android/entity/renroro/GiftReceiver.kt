/*
 * Holds one gift recipient's profile and room fields, mapped by Gson, with a mutable selection
 * flag.
 */
package com.cynevel.android.entity.renroro

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftReceiver(
    val userId: String,
    @SerializedName("partyRoomId")
    val roomId: Long,
    val role: RoomUserRole?,
    val avatarUrl: String,
    val signature: String,
    val vip: Boolean,
    var isSelected: Boolean,
    val microIndex: Int?,
)
