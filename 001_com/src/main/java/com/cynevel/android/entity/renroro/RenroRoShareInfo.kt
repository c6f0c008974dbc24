package com.cynevel.android.entity.renroro

/**
 * Every field is non-null, so callers must supply each value when constructing.
 */
data class RenroRoShareInfo(
        val roomOwnerId: String,
        val roomOwnerAvatarUrl: String,
        val roomOwnerNickname: String,
        val roomTag: String,
        val roomName: String,
        val roomId: Long
)
