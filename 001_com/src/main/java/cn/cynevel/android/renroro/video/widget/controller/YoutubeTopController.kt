/*
 * Builds the top bar shown over the video in the room. On construction it inflates and attaches
 * its layout, fills title and channel from the current video and wires the exit button, which is
 * shown only to the room owner. Clicking exit resets the player through the video pull process.
 * Later bind calls replace the text from a VideoConfig.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.renroro.databinding.ViewControllerVideoTopBinding
import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.VideoConfig
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.getVideoPullProcess
import com.cynevel.android.middleware.exts.onSingleClick


class YoutubeTopController constructor(
    private val rootView: ViewGroup,
    controller: RoomYoutubeController
) : TopControllerBase(controller) {

    private val binding: ViewControllerVideoTopBinding by lazy {
        ViewControllerVideoTopBinding.inflate(LayoutInflater.from(rootView.context), rootView, false)
    }
    /**
     * Read once when the controller is created, so an ownership change afterwards does not show or
     * hide the exit button.
     */
    private val exitVisible = CurrentUserConfig.isRoomOwner()

    init {
        rootView.addView(binding.root)
        updateView()
        initEvent()
    }

    override fun bind(config: VideoConfig) {
        binding.tvVideoTitle.text = config.title
        binding.tvVideoChannel.text = config.channel
    }

    private fun initEvent() {
        binding.ivVideoExit.onSingleClick {
            RenroRoHelper.getVideoPullProcess()?.resetPlayer()
        }
    }

    private fun updateView() {
        binding.tvVideoTitle.text = RenroRoHelper.getVideoPlayManager()?.currentVideoInfo()?.title
        binding.tvVideoChannel.text = RenroRoHelper.getVideoPlayManager()?.currentVideoInfo()?.channelTitle
        binding.ivVideoExit.visibility = if (exitVisible) View.VISIBLE else View.GONE
    }

}
