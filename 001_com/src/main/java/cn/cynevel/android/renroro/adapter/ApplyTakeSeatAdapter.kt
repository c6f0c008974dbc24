package cn.cynevel.android.renroro.adapter

import app.party.room.RoomConfig
import app.party.room.RoomUserConfig
import app.party.room.roomUpdateManager
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ViewItemApplyTakeSeatBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.exts.onSingleClick
import renroro.repository.RenroRoRepository

/**
 * The users who applied to take a seat, for the room's owner: agree seats the user, delete refuses.
 * Either answer goes to the server, and the user leaves the room's list of applicants.
 */
open class ApplyTakeSeatAdapter : BaseQuickAdapter<RoomUserConfig, BaseViewHolder>(R.layout.view_item_apply_take_seat) {

    override fun convert(holder: BaseViewHolder, item: RoomUserConfig) {
        val binding = ViewItemApplyTakeSeatBinding.bind(holder.itemView)
        AvatarLoader.load(item.avatarUrl, binding.ivApplyAvatar)
        binding.tvApplySignature.text = item.signature
        binding.tvApplyAgree.onSingleClick { reply(item.userId, true) }
        binding.ivApplyDelete.onSingleClick { reply(item.userId, false) }
    }

    open fun reply(userId: String, agree: Boolean) {
        RenroRoRepository.instance.replyApplyTakeSeat(RoomConfig.roomId, userId, agree)
        roomUpdateManager(RenroRoHelper)?.removeApplyTakeSeatUser(userId)
    }
}
