/*
 * Builds the title-and-channel bar shown over the video in fullscreen. The constructor inflates
 * its layout, attaches it to the given container and fills both text fields from the current
 * video. Later bind calls overwrite them from a VideoConfig.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.cynevel.android.renroro.databinding.ViewControllerFullVideoTopBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.VideoConfig
import cn.cynevel.android.renroro.video.getVideoPlayManager


class YoutubeFullscreenTopController constructor(
    private val rootView: ViewGroup,
    controller: RoomYoutubeController
) : TopControllerBase(controller) {

    private val binding: ViewControllerFullVideoTopBinding by lazy {
        ViewControllerFullVideoTopBinding.inflate(LayoutInflater.from(rootView.context), rootView, false)
    }

    init {
        rootView.addView(binding.root)
        bindVideoInfo()
    }

    override fun bind(config: VideoConfig) {
        binding.tvVideoTitle.text = config.title
        binding.tvVideoChannel.text = config.channel
    }

    /**
     * If the play manager or its current video is absent, both fields get null text, which leaves
     * them empty.
     */
    private fun bindVideoInfo() {
        binding.tvVideoTitle.text = RenroRoHelper.getVideoPlayManager()?.currentVideoInfo()?.title
        binding.tvVideoChannel.text = RenroRoHelper.getVideoPlayManager()?.currentVideoInfo()?.channelTitle
    }

}
