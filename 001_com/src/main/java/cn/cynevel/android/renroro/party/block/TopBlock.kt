package cn.cynevel.android.renroro.party.block

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.party.nav.PartyNavigator
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.roomUpdateManager
import app.party.room.showRoomSettingDialog
import app.party.room.showRoomUserListDialog
import app.util.ClipboardUtils
import app.util.DensityUtils
import app.util.ResourceUtils
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.imageloader.ImageLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.ModifyRoomNameActivity
import cn.cynevel.android.renroro.activity.MusicLibActivity
import cn.cynevel.android.renroro.activity.RenroRoRankActivity
import cn.cynevel.android.renroro.databinding.ViewBlockFunctionTopBinding
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.dialog.IRoomSettingCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.renroro.RenroRoShareInfo
import com.cynevel.android.entity.share.ShareFrom
import com.cynevel.android.middleware.exts.singleClick

/**
 * The room's top bar (the function area's flRoomTop): the topic and id from the room's config, the
 * members (count and avatars, the user list), and the room's settings, rename, ranking, music and
 * invite. The owner alone renames the room and picks its music.
 */
class TopBlock(blockContainer: Container) : BaseRoomBlock(blockContainer), IRoomSettingCallback {

    private lateinit var binding: ViewBlockFunctionTopBinding

    override fun initView(root: ViewGroup) {
        val top = root.findViewById<ViewGroup>(R.id.flRoomTop) ?: root
        binding = ViewBlockFunctionTopBinding.inflate(LayoutInflater.from(getContext()), top, true)
        super.initView(top)
    }

    override fun initBlock() {
        binding.tvRoomTopic.text = RoomConfig.getCurrentTopic()
        binding.tvRoomId.text = ResourceUtils.getFormattedString(R.string.virtual_party_room_id, RoomConfig.roomId)
        binding.ivRoomModifyName.isVisible = CurrentUserConfig.isRoomOwner()
        binding.ivMusicEnter.isVisible = CurrentUserConfig.isRoomOwner()
        showMemberNum()
        showUsers()
    }

    override fun initEvent() {
        binding.ivRoomCopy.singleClick {
            ClipboardUtils.copyText(getContext(), RoomConfig.roomId.toString())
            showSnackToast(R.string.common_copied, isPositive = true)
        }
        binding.llRoomUser.singleClick { RenroRoHelper.showRoomUserListDialog() }
        binding.ivRoomSetting.singleClick { RenroRoHelper.showRoomSettingDialog(this) }
        binding.ivRoomModifyName.singleClick { ActivityUtils.startActivity(ModifyRoomNameActivity::class.java) }
        binding.roomRankLayout.singleClick { ActivityUtils.startActivity(RenroRoRankActivity::class.java) }
        binding.ivMusicEnter.singleClick { MusicLibActivity.start(activity, RoomConfig.roomId, RoomConfig.musicUrl) }
        binding.ivRoomInvite.singleClick {
            PartyNavigator.shareRenroRo(
                RenroRoShareInfo(
                    roomOwnerId = RoomOwnerConfig.config.userId,
                    roomOwnerAvatarUrl = RoomOwnerConfig.config.avatarUrl,
                    roomOwnerNickname = RoomOwnerConfig.config.signature,
                    roomTag = RoomConfig.getCurrentTagName(),
                    roomName = RoomConfig.getCurrentTopic(),
                    roomId = RoomConfig.roomId
                ),
                ShareFrom.None
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // the name that the rename page saved, shown until the room's config brings it
        if (ModifyRoomNameActivity.roomName.isNotEmpty()) {
            binding.tvRoomTopic.text = ModifyRoomNameActivity.roomName
            ModifyRoomNameActivity.roomName = ""
        }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_USER_LIST || msgType == BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM ||
            msgType == BlockMessage.MSG_UPDATE_ROOM_TOPIC
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_USER_LIST -> showUsers()
            BlockMessage.MSG_UPDATE_ROOM_MEMBER_NUM -> showMemberNum()
            else -> binding.tvRoomTopic.text = RoomConfig.getCurrentTopic()
        }
    }

    private fun showMemberNum() {
        binding.tvRoomNum.text = RoomConfig.getCurrentRoomerNum().toString()
    }

    private fun showUsers() {
        binding.llTopUser.removeAllViews()
        RenroRoHelper.roomUpdateManager?.volumeUsers?.forEach {
            val size = DensityUtils.dp2px(24f)
            val avatar = ImageView(getContext())
            binding.llTopUser.addView(avatar, LinearLayout.LayoutParams(size, size))
            ImageLoader.loadAvatar(it.avatarUrl, avatar)
        }
    }

    override fun onPrepareShow() {}

    override fun isOwner(): Boolean = CurrentUserConfig.isRoomOwner()

    override fun getRoomOwnerConfig(): RoomOwnerConfig = RoomOwnerConfig.config

    override fun onDismiss() {}
}
