package cn.cynevel.android.renroro.video.block

import android.content.Context
import android.view.ViewGroup
import app.party.frame.PartyContainer
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.renroro.video.block.group.VideoFullscreenGroupBlock

/** The full-screen player's container (VideoFullscreenActivity): the room's player, moved into its view. */
class VideoContainer(context: Context, rootView: ViewGroup) : PartyContainer(context, rootView) {
    override fun blockClasses(): List<Class<out Block>> = listOf(VideoFullscreenGroupBlock::class.java)
}
