/*
 * Builds the bottom bar for the fullscreen YouTube player: a seek bar with an elapsed/total time
 * label, a volume slider in a panel that can be opened and closed, and a shrink button that
 * finishes the fullscreen activity found from the player view. Player callbacks drive the seek
 * bar, and every progress change refreshes the label through onProgressChanged. isSeeking and
 * seekTarget together keep a user's drag from being overwritten by older position reports.
 * Non-hosts can't drag the seek bar.
 */
package cn.cynevel.android.renroro.video.widget.controller

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.view.isVisible
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ViewControllerFullVideoBottomBinding
import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.video.getCurrentPosition
import cn.cynevel.android.renroro.video.getFullscreenActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.cynevel.android.middleware.exts.singleClick

import java.util.Locale
import com.cynevel.android.middleware.utils.TimeUtils

class YoutubeFullscreenBottomController(
  private val rootView: ViewGroup,
  controller: RoomYoutubeController,
) : BottomControllerBase(controller), OnSeekBarChangeListener {
  /**
   * Inflated lazily on its first use in init, then added to rootView by hand.
   */
  private val binding by lazy { ViewControllerFullVideoBottomBinding.inflate(LayoutInflater.from(rootView.context), rootView, false) }

  private val isHost = CurrentUserConfig.isHost

  /**
   * Holds the seek target while the player catches up, and -1 when there is none. The check in
   * onCurrentSecond needs a value above 0, so a seek to 0 never holds updates back.
   */
  private var seekTarget = -1

  private var isSeeking = false

  private var isPlaying = false

  private var duration = 0f

  /**
   * The volume slider's progress is set in initView before initEvent attaches the listener, so
   * that first value never reaches setVolume.
   */
  init {
    rootView.addView(binding.root)
    initView()
    initEvent()

  }

  /**
   * Collapses the volume panel whenever the bar is hidden.
   */
  override fun onVisibilityChanged(visible: Boolean) {
    if (!visible) {
      setVolumeVisible(false)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun formatProcessTime(second: Float) {
    // Shows mm:ss under an hour and hh:mm:ss from an hour up. For example, 4000f gives hour 1,
    // 400/60 = 6 minutes and 40 seconds, so 01:06:40.
    fun Float.formatTime(): String {
      val hour = (this /3600).toInt()
      val minute = (this %3600 /60).toInt()
      val second = (this %3600 % 60).toInt()
      return if (hour <= 0) {
        String.format(Locale.US, "%1\$02d:%2\$02d", minute, second)
      } else {
        String.format(Locale.US, "%1\$02d:%2\$02d:%3\$02d", hour, minute, second)
      }
    }

    binding.tvVideoProcess.text = "${second.formatTime()}/${duration.formatTime()}"
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initEvent() {
    binding.videoSeekBar.setOnSeekBarChangeListener(this)
    binding.ivVideoFullscreenShrink.singleClick {
      // Does nothing when getFullscreenActivity returns null.
      controller.playerView.getFullscreenActivity()?.finish()
    }
    // A listener that always returns true keeps non-host touches from reaching the seek bar, so
    // they can never start a seek.
    if (!isHost) {
      binding.videoSeekBar.setOnTouchListener { v, event -> consumeTouch(v, event) }
    }
    binding.ivVideoVolume.singleClick {
      setVolumeVisible(!isVolumeVisible())
    }
    binding.flVolumeSeekContainer.volumeSeekBar.setOnSeekBarChangeListener(this)
  }


  private fun initView() {
    resetProgress()

    binding.flVolumeSeekContainer.volumeSeekBar.progress = getCurrentPosition()
  }

  private fun isVolumeVisible(): Boolean {
    return binding.flVolumeSeekContainer.root.isVisible
  }

  // Swallows touches so that only the host can drag the seek bar
  private fun consumeTouch(v: View, event: MotionEvent): Boolean {
    return true
  }

  private fun resetProgress() {
    binding.videoSeekBar.progress = 0
    binding.videoSeekBar.secondaryProgress = 0
    // The bar has no range until onVideoDuration sets max.
    binding.videoSeekBar.max = 0
    binding.tvVideoProcess.text = ""
  }

  private fun setVolumeVisible(visible: Boolean) {
    binding.flVolumeSeekContainer.root.isVisible = visible
  }

  override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
    if (isSeeking) {
      return
    }
    // After a seek, ignore updates until the player reaches the target second
    if (seekTarget > 0 && TimeUtils.toWholeSecond(second) != TimeUtils.toWholeSecond(seekTarget.toFloat())) {
      return
    }
    seekTarget = -1
    // This assignment triggers onProgressChanged, which rewrites the time label.
    binding.videoSeekBar.progress = second.toInt()
  }

  /**
   * Uses the id to tell the video seek bar from the volume slider, whose value is passed unchanged
   * to setVolume.
   */
  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    if (seekBar.id == R.id.video_seek_bar) {
      formatProcessTime(progress.toFloat())
    } else {
      controller.player.setVolume(progress)
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    controller.controlsVisible(true)
    if (seekBar.id == R.id.video_seek_bar) {
      isSeeking = true
    }
  }

  /**
   * Clearing seekTarget here means the next state change always lets position reports through
   * again.
   */
  override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
    isPlaying = state == PlayerState.PLAYING
    seekTarget = -1
  }

  /**
   * The seek target is kept only while playing, so a paused seek updates the bar from the next
   * report. isSeeking turns off only after seekTo is sent.
   */
  override fun onStopTrackingTouch(seekBar: SeekBar) {
    controller.controlsVisible(false)
    if (seekBar.id == R.id.video_seek_bar) {
      if (isPlaying) {
        seekTarget = seekBar.progress
      }
      controller.player.seekTo(seekBar.progress)
      isSeeking = false
    }
  }

  override fun onVideoDuration(youTubePlayer: YouTubePlayer, videoDuration: Float) {
    duration = videoDuration
    binding.videoSeekBar.max = videoDuration.toInt()
    formatProcessTime(0f)
  }

}
