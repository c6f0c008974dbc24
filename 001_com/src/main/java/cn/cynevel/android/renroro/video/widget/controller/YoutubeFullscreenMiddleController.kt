/*
 * Adds a centre play/pause button for the fullscreen YouTube player that follows the player state
 * and calls play or pause through the shared controller.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.cynevel.android.renroro.databinding.ViewControllerVideoMiddleBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer


class YoutubeFullscreenMiddleController(
  private val rootView: ViewGroup,
  controller: RoomYoutubeController,
) : MiddleControllerBase(controller) {
  private val binding by lazy { ViewControllerVideoMiddleBinding.inflate(LayoutInflater.from(rootView.context), rootView, false) }

  private var isPlaying = false

  init {
    rootView.addView(binding.root)
    initEvent()
  }

  private fun initEvent() {
    binding.ivVideoPlayOrPause.setOnClickListener { v -> togglePlayPause(v) }
  }

  /**
   * The selected state tracks whether the player is playing. The button is hidden while buffering
   * and shown in every other state.
   */
  override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
    isPlaying = state == PlayerState.PLAYING
    binding.ivVideoPlayOrPause.isSelected = isPlaying
    binding.ivVideoPlayOrPause.isVisible = state != PlayerState.BUFFERING
  }

  /**
   * Chooses the action from the last reported state, so a tap before any onStateChange calls play.
   */
  private fun togglePlayPause(v: View) {
    if (isPlaying) {
      controller.player.pause()
    } else {
      controller.player.play()
    }
  }
}
