/*
 * Shows an invite popup to the owner of a premium private room. Its invite button hides the popup
 * and starts an invitation for the current room id through GambleDiceHelper. The premium check
 * lives in the companion so GuideBlock can call it without an instance.
 */
package cn.cynevel.android.renroro.party.block

import android.widget.ImageView
import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomVisibility
import cn.cynevel.android.renroro.party.CurrentUserConfig
import cn.cynevel.android.renroro.party.PartyConfig
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.MediumTextView
import nl.Analytics

/**
 * 邀请房间弹窗Block
 *
 * 房主在高级私有房中显示
 */
class InviteBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    companion object {

        /**
         * 当前用户是否为高级私有房的房主
         */
        fun isPremiumPrivateRoom(): Boolean {
            // All three must hold: the current user owns the room, the room type equals 3 and the
            // visibility is PRIVATE.
            return CurrentUserConfig.isRoomOwner() && PartyConfig.getRoomType() == 3 && PartyConfig.getRoomVisibility() == RoomVisibility.PRIVATE
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(msgType: BlockMessage, event: Any?) {
    }

    override fun initBlock() {
        getRootView().isVisible = if (isPremiumPrivateRoom()) {
            // The exposure event is sent only when the popup is actually shown.
            Analytics.trackExpose("RenroRo_InvitePremiumRoomPopup")
            true
        } else {
            false
        }
    }

    override fun initEvent() {
        val rootView = getRootView()
        // 关闭按钮点击事件
        rootView.findViewById<ImageView>(R.id.ivRoomInviteClose).singleClick {
            // Closing only hides the view and stores nothing, so the popup reappears whenever
            // initBlock runs again for such a room.
            rootView.isVisible = false
        }
        // 邀请按钮点击事件
        rootView.findViewById<MediumTextView>(R.id.tvRoomInviteEnter).singleClick {
            Analytics.trackClick("InvitePremiumRoomPopup_ClickInvite")
            rootView.isVisible = false
            // 发起邀请
            GambleDiceHelper.invite(PartyConfig.getRoomId())
        }
    }
}
