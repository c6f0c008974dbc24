package cn.cynevel.android.renroro.bean

import java.io.Serializable

/**
 * Every field but region (the owner's country, whose flag the retain dialog shows) is non-null, and
 * equals and copy use all thirteen of them. Serializable: the retain dialog carries its room in its arguments.
 */
data class RoomOwnerInfo(
    val avatarParams: String,
    val avatarUrl: String,
    val createTime: Long,
    val garlandUrl: String,
    val microIndex: Int,
    val microState: Int,
    val microSwitchState: Int,
    val partyRoomId: Int,
    val role: Int,
    val signature: String,
    val userId: String,
    val vip: Boolean,
    val region: String? = null
) : Serializable
