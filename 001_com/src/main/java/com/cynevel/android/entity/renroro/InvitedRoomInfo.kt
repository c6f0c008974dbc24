/*
 * Holds one room's details, read from JSON by Gson and marked Serializable so Java serialization
 * can carry it.
 */
package com.cynevel.android.entity.renroro

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills roomId from the JSON key "id"; backgroundImage and tag are nullable, so readers must
 * handle their absence.
 */
data class InvitedRoomInfo(
        @SerializedName("id") val roomId: Long,
        val backgroundImageId: Int,//背景 id
        val backgroundImage: BackgroundImageInfo?,//背景图片信息
        val createUserId: String,//创建者userId
        val createTime: Long,//房间创建时间
        val roomerNum: Int,//房间人数
        val state: Int,//房间状态
        val tag: RoomTagInfo?,
        val topic: String //房间话题
) : Serializable
