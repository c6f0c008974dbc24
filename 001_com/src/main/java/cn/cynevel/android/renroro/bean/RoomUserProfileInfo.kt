package cn.cynevel.android.renroro.bean

import com.cynevel.android.entity.renroro.RoomUserRole

/**
 * A room user's profile card: the room user's fields with follow state and match score.
 */
data class RoomUserProfileInfo(
    val userId: String,
    val role: RoomUserRole?,
    val avatarUrl: String?,
    val signature: String?,
    val garlandUrl: String?,
    val microState: MicroState?,
    val microSwitchState: MicroSwitchState?,
    val microIndex: Int?,
    val follow: Boolean,
    val matchScore: Int
)
