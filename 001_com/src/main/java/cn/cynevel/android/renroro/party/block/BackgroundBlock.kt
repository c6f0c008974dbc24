package cn.cynevel.android.renroro.party.block

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.room.RoomConfig
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.imageloader.ImageLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ViewBlockFunctionBgBinding

/**
 * The room's background picture (the function area's flRoomBg): the room config's background,
 * shown again when it changes (the owner's settings).
 */
class BackgroundBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    private lateinit var binding: ViewBlockFunctionBgBinding

    override fun initView(root: ViewGroup) {
        val bg = root.findViewById<ViewGroup>(R.id.flRoomBg) ?: root
        binding = ViewBlockFunctionBgBinding.inflate(LayoutInflater.from(getContext()), bg, true)
        super.initView(bg)
    }

    override fun initBlock() {
        ImageLoader.load(RoomConfig.backgroundUrl, binding.ivRoomBg)
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_ROOM_BG
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        ImageLoader.load(RoomConfig.backgroundUrl, binding.ivRoomBg)
    }
}
