package cn.cynevel.android.renroro.party

import cn.cynevel.android.renroro.bean.LevelInfo

/**
 * A user of the room as its join banner shows them: the id, avatar, name, level and VIP flag that
 * a join message carries (RoomStateManager.addUser builds one for each user who enters).
 */
data class RoomSeatItem(
    val userId: String,
    val avatarUrl: String?,
    val nickname: String,
    val levelInfo: LevelInfo?
) {
    var isVip: Boolean = false
}
