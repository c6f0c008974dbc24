/*
 * Connects the video area to room messages. On init it starts the shared play manager, and it
 * forwards the pre-switch hook and resume to the player. Play, reset and switch messages become
 * calls on the YoutubeVideoView or on the parent group.
 */
package cn.cynevel.android.renroro.video.block

import android.view.View
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.block.group.VideoGroupBlock
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.widget.YoutubeVideoView

class VideoBlock(
    parentBlock: VideoGroupBlock,
    blockContainer: Container
) : BaseVideoBlock(parentBlock, blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAY_VIDEO ||
                msgType == BlockMessage.MSG_PLAYER_SWITCH ||
                msgType == BlockMessage.MSG_PLAYER_RESET
    }

    private fun findVideoView(): YoutubeVideoView? {
        // Looked up on every call rather than cached; it is null when the view is absent or is not
        // a YoutubeVideoView, and every caller then does nothing.
        return rootView.findViewById<View>(R.id.v_video_content) as? YoutubeVideoView
    }

    override fun initBlock() {
        RenroRoHelper.getVideoPlayManager()?.initPlayer()
    }

    override fun onBeforeSceneChange(isTurnOn: Boolean) {
        RenroRoHelper.getVideoPlayManager()?.onBeforeSceneChange(isTurnOn)
    }

    override fun onResume() {
        findVideoView()?.onResume()
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAY_VIDEO -> {
                findVideoView()?.play()
            }
            BlockMessage.MSG_PLAYER_SWITCH -> {
                // A missing or non-Boolean payload counts as on, so MSG_PLAYER_SWITCH with obj
                // null turns the scene on.
                val isOn = obj as? Boolean
                parentBlock.setSceneState(isOn ?: true)
            }
            BlockMessage.MSG_PLAYER_RESET -> {
                findVideoView()?.reset()
            }
            else -> {}
        }
    }

}
