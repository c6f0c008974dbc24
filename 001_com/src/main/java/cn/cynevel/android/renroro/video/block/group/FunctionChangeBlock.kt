/*
 * Chooses the room's function area once, from the party mode: the video group in video mode,
 * otherwise the seat block. initView finds flRoomChange and inflates the matching layout into it.
 * That same view is then returned as the group view that hosts the chosen child.
 */
package cn.cynevel.android.renroro.video.block.group

import android.view.View
import android.view.ViewGroup

import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import app.party.room.RoomConfig
import cn.cynevel.android.renroro.party.block.SeatBlock

/**
 * 房间功能布局切换:
 * 视频模式加载视频组,否则加载座位组件
 */
class FunctionChangeBlock(ownContainer: Container) : GroupBlock(ownContainer) {
    private var changeRoot: ViewGroup? = null

    /**
     * Read once at construction, so a later mode change does not swap the child or the layout.
     */
    private val isVideo: Boolean = RoomConfig.mode.isVideo()

    override fun children(): List<Class<out Block>> =
        if (isVideo) listOf(VideoGroupBlock::class.java)
        else listOf(SeatBlock::class.java)

    /**
     * Stays null until initView has run.
     */
    override fun getGroupView(): ViewGroup? = changeRoot

    override fun initView(root: ViewGroup) {
        changeRoot = root.findViewById(R.id.flRoomChange)
        val layoutId = if (isVideo) R.layout.view_block_function_change_video
        else R.layout.view_block_function_change_basic
        View.inflate(getContext(), layoutId, changeRoot)
    }
}
