/*
 * Lists room users with avatar, garland, signature and a microphone icon, and a tap on a row opens
 * that user's profile dialog through RenroRoHelper. The icon appears only for users on a seat and
 * is chosen by role first, then seat state, then microphone switch.
 */
package app.renroro.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import app.avatar.AvatarLoader
import app.party.room.isOnSeat
import app.party.room.showRoomUserProfileDialog
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.view.SoulAvatarView

class RoomUserListAdapter : BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(
    R.layout.view_virtual_party_room_user_list_item
) {
    init {
        setOnItemClickListener { _, _, position:Int ->
            getItemOrNull(position)?.let { info ->
                RenroRoHelper.instance.showRoomUserProfileDialog(info.userId)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RoomUserInfo) {
        holder.getViewOrNull<SoulAvatarView>(R.id.ivListAvatar)?.let { avatarView ->
            AvatarLoader.loadUserAvatar(item.avatarUrl, avatarView)
            AvatarLoader.setAvatar(item.garlandUrl, avatarView)
        }
        holder.setText(R.id.tvListSignature, item.signature)
        updateMicroIcon(item, holder.getViewOrNull(R.id.ivListIcon))
    }


    private fun updateMicroIcon(info: RoomUserInfo, ivIcon: ImageView?) {
        ivIcon ?: return
        ivIcon.isVisible = info.isOnSeat
        // The order matters. The owner always gets the owner icon, even when banned or up. A
        // banned seat comes before an up seat. An up seat shows mic on only when OPENED, so any
        // other switch state shows mic off.
        val iconRes = when {
            (info.role == RoomUserRole.OWNER) -> R.drawable.virtual_party_icon_owner
            (info.microState == MicroState.SEAT_BAN) -> R.drawable.virtual_party_user_list_icon_ban_mic
            (info.microState == MicroState.SEAT_UP) -> {
                // 判断麦克风状态
                if (info.microSwitchState == MicroSwitchState.OPENED) {
                    R.drawable.virtual_party_user_list_icon_mic_on
                } else {
                    R.drawable.virtual_party_user_list_icon_mic_off
                }
            }
            else -> null
        }
        // A null iconRes clears the image. Drawables are loaded through SkinCompatResources so the
        // current skin applies.
        ivIcon.setImageDrawable(iconRes?.let { skin.support.content.res.SkinCompatResources.getDrawable(context, it) })
    }
}
