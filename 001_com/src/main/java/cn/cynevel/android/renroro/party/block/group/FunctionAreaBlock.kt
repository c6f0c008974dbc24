package cn.cynevel.android.renroro.party.block.group

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.BackgroundBlock
import cn.cynevel.android.renroro.party.block.BannerBlock
import cn.cynevel.android.renroro.party.block.BottomBlock
import cn.cynevel.android.renroro.party.block.MessageBlock
import cn.cynevel.android.renroro.party.block.TopBlock
import cn.cynevel.android.renroro.video.block.group.FunctionChangeBlock

/**
 * The room's function area (ActivityPartyContainer's block): inflates view_block_function_area into
 * the container's root, the group view of the area's blocks (the background, the top bar, the message
 * list with its banner, the seats or the video scene by the room's kind, and the bottom bar).
 */
class FunctionAreaBlock(ownContainer: Container) : GroupBlock(ownContainer) {
    private var areaRoot: ViewGroup? = null

    override fun children(): List<Class<out Block>> = listOf(
        BackgroundBlock::class.java, TopBlock::class.java, MessageBlock::class.java, BannerBlock::class.java,
        FunctionChangeBlock::class.java, BottomBlock::class.java
    )

    override fun getGroupView(): ViewGroup? = areaRoot

    override fun initView(root: ViewGroup) {
        View.inflate(getContext(), R.layout.view_block_function_area, root)
        areaRoot = root.findViewById(R.id.clRoomRoot)
    }
}
