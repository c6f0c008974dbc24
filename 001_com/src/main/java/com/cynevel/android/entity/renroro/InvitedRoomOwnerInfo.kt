package com.cynevel.android.entity.renroro

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 被邀请人信息
 */
data class InvitedRoomOwnerInfo(
    val userId: String?,

    @SerializedName("partyRoomId")
    val roomId: Long,

    val role: RoomUserRole?,

    /**
     * 头像
     */
    val avatarUrl: String?,
    val signature: String?,
    val garlandUrl: String?
) : Serializable
