/*
 * Hosts GuideBlock as its only child block under a view found by id in the container's content
 * view. It inflates the float guide layout into the root passed to initView.
 */
package cn.cynevel.android.renroro.party.block.group

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.GuideBlock

class FloatGuideBlock(ownContainer: Container) : GroupBlock(ownContainer) {

    override fun children(): MutableList<Class<out Block>> {
        // A fresh mutable list on every call, holding exactly one child class.
        val list: ArrayList<Class<out Block>> = ArrayList()
        list.add(GuideBlock::class.java)
        return list
    }

    override fun getGroupView(): ViewGroup? {
        // Null-safe lookup: the result is null when the container, content view or view id is
        // absent.
        return getContainer()?.rootView?.findViewById(R.id.flGuideRoot)
    }

    override fun initView(root: ViewGroup) {
        View.inflate(getContext(), R.layout.view_block_float_guide, root)
    }
}
