/*
 * Runs in the fullscreen page: on init it moves the player view obtained from RenroRoHelper
 * into the fullscreen container, and a player reset closes the page.
 */
package cn.cynevel.android.renroro.video.block

import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.block.BaseRoomBlock
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.getMiddleYoutubeView
import cn.cynevel.android.renroro.video.pages.VideoFullscreenActivity
import cn.cynevel.android.renroro.video.widget.YoutubeVideoFullscreenView

class VideoFullscreenBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_PLAYER_RESET
    }

    private fun findFullscreenView(): YoutubeVideoFullscreenView? {
        return rootView.findViewById(R.id.v_video_full_content)
    }

    override fun initBlock() {
        // If no player view is available, the fullscreen container stays empty.
        RenroRoHelper.getMiddleYoutubeView()?.let { ypv ->
            findFullscreenView()?.attachYoutubePlayerView(ypv)
        }
    }

    private fun getFullscreenActivity(): FragmentActivity? {
        // Only a VideoFullscreenActivity counts; in any other context this returns null, and the
        // reset below then does nothing.
        return getContext() as? VideoFullscreenActivity
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAYER_RESET -> {
                getFullscreenActivity()?.finish()
            }
            else -> {}
        }
    }
}
