package cn.cynevel.android.renroro.adapter

import app.party.room.RoomConfig
import app.party.room.roomUpdateManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import renroro.repository.RenroRoRepository

/**
 * The users who applied to become the room's admins, shown like the seat applicants; agree makes
 * the user an admin.
 */
class ApplyAdminAdapter : ApplyTakeSeatAdapter() {

    override fun reply(userId: String, agree: Boolean) {
        RenroRoRepository.instance.replyApplyManager(RoomConfig.roomId, userId, agree)
        roomUpdateManager(RenroRoHelper)?.removeApplyTakeRoleUser(userId)
    }
}
