/*
 * Wraps InviteBlock, the room's invite overlay, as the single child block of a group view found by
 * id in the container's content view. initView inflates the float invite layout into the root it
 * receives.
 */
package cn.cynevel.android.renroro.party.block.group

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.InviteBlock

/**
 * 派对房内邀请浮层
 */
class FloatInviteBlock(ownContainer: Container) : GroupBlock(ownContainer) {
    override fun children(): MutableList<Class<out Block>> {
        // Rebuilt per call; only InviteBlock is listed, so no other child blocks are attached
        // through this group.
        val list: ArrayList<Class<out Block>> = ArrayList()
        list.add(InviteBlock::class.java)
        return list
    }

    override fun getGroupView(): ViewGroup? {
        // Returns null rather than throwing if any link in the lookup chain is missing.
        return getContainer()?.rootView?.findViewById(R.id.clRoomInviteRoot)
    }

    override fun initView(root: ViewGroup) {
        View.inflate(getContext(), R.layout.view_block_float_invite, root)
    }
}
