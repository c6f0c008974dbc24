/*
 * Groups the single fullscreen video block. initView inflates the fullscreen layout into the given
 * root. The group view is not cached: it is looked up by id in the container's view on every call,
 * so it is null if that view or id is missing.
 */
package cn.cynevel.android.renroro.video.block.group

import android.view.View
import android.view.ViewGroup

import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.block.GroupBlock
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.video.block.VideoFullscreenBlock

class VideoFullscreenGroupBlock(ownContainer: Container) : GroupBlock(ownContainer) {

    override fun children(): List<Class<out Block>> =
        listOf(VideoFullscreenBlock::class.java)

    //返回容器视图中视频全屏的根View
    override fun getGroupView(): ViewGroup? = getContainer()?.rootView?.findViewById(R.id.cl_video_full_root)

    override fun initView(root: ViewGroup) {
        View.inflate(getContext(), R.layout.view_block_video_fullscreen, root)
    }
}
