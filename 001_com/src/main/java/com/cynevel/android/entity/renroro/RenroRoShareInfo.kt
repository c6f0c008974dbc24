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
) {
    /** A roomer of the room, as the share's roomer list shows one: name and avatar. */
    data class RecordRoomerInfo(val signature: String?, val avatarUrl: String?)
}
