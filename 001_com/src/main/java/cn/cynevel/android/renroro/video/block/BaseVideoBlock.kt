/*
 * Base for blocks inside a VideoGroupBlock: keeps the parent and gives empty defaults for init and
 * for the hooks run before and after the on/off scene switch.
 */
package cn.cynevel.android.renroro.video.block

import androidx.transition.Scene
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.party.block.BaseRoomBlock
import cn.cynevel.android.renroro.video.block.group.VideoGroupBlock

abstract class BaseVideoBlock(
    val parentBlock: VideoGroupBlock,
    blockContainer: Container
) : BaseRoomBlock(blockContainer) {

    override fun initBlock() {
    }

    open fun onBeforeSceneChange(isTurnOn: Boolean) {
    }

    open fun onSceneChanged(isTurnOn: Boolean, sceneOn: Scene, sceneOff: Scene) {
    }

}
