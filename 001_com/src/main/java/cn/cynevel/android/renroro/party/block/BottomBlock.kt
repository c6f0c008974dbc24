package cn.cynevel.android.renroro.party.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.avatar.DataCenter
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.roomGift
import app.party.room.roomOperateManager
import app.party.room.roomUpdateManager
import app.party.room.showRoomInputMenuDialog
import app.util.PreferenceUtils
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.databinding.ViewBlockFunctionBottomBinding
import cn.cynevel.android.renroro.party.helper.LevelHelper
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.business.VPGiftSource
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.VersionUpdateHelper

/**
 * The room's bottom bar (the function area's flRoomBottom): the input menu (text or emoji), the
 * gift panel, and for a member the seat (taken or left as the seat taps do) and, once seated, the
 * mic switch. The gift's red points and the user's level show as the pocket, the gift panel and the
 * seat list give them.
 */
class BottomBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    private lateinit var binding: ViewBlockFunctionBottomBinding

    override fun initView(root: ViewGroup) {
        val bottom = root.findViewById<ViewGroup>(R.id.flRoomBottom) ?: root
        binding = ViewBlockFunctionBottomBinding.inflate(LayoutInflater.from(getContext()), bottom, true)
        super.initView(bottom)
    }

    override fun initBlock() {
        // the same marks that the gift panel puts on its pocket and for-all tabs
        binding.ivGiftRedPoint.isVisible =
            PreferenceUtils.getLongByKey("sp_wreath_received_timestamp") > PreferenceUtils.getLongByKey("sp_pocket_show_timestamp")
        binding.tvGiftNew.isVisible =
            VersionUpdateHelper.hasVersionChanged("virtual_party_red_point_for_all", needBindUser = false, consume = false)
        showSeat()
        showLevel()
    }

    override fun initEvent() {
        binding.tvInputText.singleClick { RenroRoHelper.showRoomInputMenuDialog(true) }
        binding.ivInputEmoji.singleClick { RenroRoHelper.showRoomInputMenuDialog(false) }
        binding.ivInputGift.singleClick {
            RenroRoHelper.roomGift?.showRoomGiftDialog(RoomConfig.roomId, "", 0, VPGiftSource.VIRTUAL_PARTY_BOTTOM)
        }
        binding.ivInputMic.singleClick {
            RenroRoHelper.roomOperateManager?.switchMic(CurrentUserConfig.microSwitchState != MicroSwitchState.OPENED)
        }
        binding.ivInputSeat.singleClick {
            if (CurrentUserConfig.isSeatedOnMic) {
                RenroRoHelper.roomOperateManager?.leaveSeat()
            } else {
                RenroRoHelper.roomOperateManager?.applyTakeSeat()
            }
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_SEAT_LIST || msgType == BlockMessage.MSG_UPDATE_CURRENT_USER_SEAT ||
            msgType == BlockMessage.MSG_UPDATE_CURRENT_USER_MIC
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        if (msgType == BlockMessage.MSG_UPDATE_SEAT_LIST) showLevel() else showSeat()
    }

    private fun showSeat() {
        // the owner keeps the room's first place and never applies for a seat
        binding.ivInputSeat.isVisible = !CurrentUserConfig.isRoomOwner()
        binding.ivInputSeat.isSelected = CurrentUserConfig.isSeatedOnMic
        binding.ivInputMic.isVisible = CurrentUserConfig.isSeatedOnMic
        binding.ivInputMic.setImageResource(
            when {
                CurrentUserConfig.microState == MicroState.SEAT_BAN -> R.drawable.virtual_party_user_list_icon_ban_mic
                CurrentUserConfig.microSwitchState == MicroSwitchState.OPENED -> R.drawable.virtual_party_user_list_icon_mic_on
                else -> R.drawable.virtual_party_user_list_icon_mic_off
            }
        )
    }

    private fun showLevel() {
        val mine = RenroRoHelper.roomUpdateManager?.userSeats?.find { it.userId == DataCenter.getUserId() }
        LevelHelper.showLevel(binding.ivUserLevel, mine?.levelInfo?.levelIcon)
    }
}
