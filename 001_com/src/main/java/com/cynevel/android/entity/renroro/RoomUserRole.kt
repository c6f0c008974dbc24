package com.cynevel.android.entity.renroro

/**
 * A user's role in a party room.
 */
enum class RoomUserRole {
    OWNER,
    ADMIN,
    MEMBER
}
