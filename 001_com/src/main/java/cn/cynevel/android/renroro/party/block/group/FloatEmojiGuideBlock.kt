/*
 * Places a single child, EmojiGuideBlock, inside a group view, and inflates the emoji guide float
 * layout into whatever root it is handed. The group view is looked up by id in the container's
 * content view, not created here.
 */
package cn.cynevel.android.renroro.party.block.group

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.EmojiGuideBlock

/**
 * 表情引导气泡
 */
class FloatEmojiGuideBlock(container: Container) : GroupBlock(container) {
    override fun children(): MutableList<Class<out Block>> {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        val list: ArrayList<Class<out Block>> = ArrayList()
        list.add(EmojiGuideBlock::class.java)
        return list
    }

    override fun getGroupView(): ViewGroup? {
        // Each step is a safe call, so this yields null if the container, its content view or the
        // id is missing.
        return getContainer()?.rootView?.findViewById(R.id.fl_emoji_guide_vp)
    }

    override fun initView(root: ViewGroup) {
        View.inflate(getContext(), R.layout.view_block_float_emoji_guide, root)
    }
}
