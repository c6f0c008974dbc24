/*
 * Draws a single play/pause button over the video and keeps it in step with the player. A click
 * asks the player to pause or play. Player state callbacks record whether it is playing, set the
 * button's selected state and hide the button while buffering.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.renroro.databinding.ViewControllerVideoMiddleBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer


class YoutubeMiddleController constructor(
    private val rootView: ViewGroup,
    controller: RoomYoutubeController
) : MiddleControllerBase(controller) {

    private val binding: ViewControllerVideoMiddleBinding by lazy {
        ViewControllerVideoMiddleBinding.inflate(LayoutInflater.from(rootView.context), rootView, false)
    }

    /**
     * Only onStateChange writes this, so a click acts on the last state the player reported, not
     * on the request just sent.
     */
    private var isPlaying: Boolean = false

    init {
        rootView.addView(binding.root)
        initEvents()
    }

    fun initEvents() {
        binding.ivVideoPlayOrPause.setOnClickListener {
            onPlayPauseClick(it)
        }
    }

    private fun onPlayPauseClick(view: View) {
        if (isPlaying) {
            controller.player.pause()
        } else {
            controller.player.play()
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        isPlaying = (state == PlayerConstants.PlayerState.PLAYING)
        binding.ivVideoPlayOrPause.isSelected = isPlaying
        binding.ivVideoPlayOrPause.visibility =
            if (state == PlayerConstants.PlayerState.BUFFERING) View.GONE else View.VISIBLE
    }

}
