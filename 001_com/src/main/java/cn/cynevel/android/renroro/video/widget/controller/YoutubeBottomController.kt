/*
 * Builds the bottom control bar for the in-room YouTube player: a progress seek bar with an
 * elapsed/total time label, a volume slider in a panel that can be opened and closed, and buttons
 * that open the playlist or fullscreen screens. The player callbacks onVideoDuration,
 * onCurrentSecond and onStateChange move the seek bar, and each progress change they make
 * re-enters onProgressChanged to refresh the label. A user drag is tracked with isSeeking and
 * seekTarget so that older position reports don't overwrite it. Only the host can drag the seek
 * bar or see the playlist button.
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
import cn.cynevel.android.renroro.databinding.ViewControllerVideoBottomBinding
import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.video.getCurrentPosition
import cn.cynevel.android.renroro.video.pages.VideoFullscreenActivity
import cn.cynevel.android.renroro.video.pages.VideoPlayListActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.cynevel.android.middleware.exts.singleClick

import java.util.Locale
import com.cynevel.android.middleware.utils.TimeUtils
import app.analytics.EventTracker

class YoutubeBottomController(
  private val rootView: ViewGroup,
  controller: RoomYoutubeController,
) : BottomControllerBase(controller), OnSeekBarChangeListener {
  /**
   * Inflated on first access, which happens in init, and added to rootView there rather than by
   * the inflater.
   */
  private val binding by lazy { ViewControllerVideoBottomBinding.inflate(LayoutInflater.from(rootView.context), rootView, false) }

  private val isHost = CurrentUserConfig.isHost

  /**
   * Second the host last seeked to while playing, or -1 when there is no pending seek. A seek to
   * second 0 is stored as 0 and so never blocks updates in onCurrentSecond.
   */
  private var seekTarget = -1

  private var isSeeking = false

  private var isPlaying = false

  private var duration = 0f

  /**
   * initView runs before initEvent, so the volume slider's starting progress is set before this
   * class listens to it, and that setting does not call setVolume.
   */
  init {
    rootView.addView(binding.root)
    initView()
    initEvent()
  }

  override fun onVisibilityChanged(visible: Boolean) {
    if (!visible) {
      setVolumeVisible(false)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun formatProcessTime(second: Float) {
    // Splits seconds into fields and drops the hour field below one hour. 125f gives 02:05, and
    // 3725f gives hour 1, minute 125/60 = 2 and second 5, so 01:02:05.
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
    binding.ivVideoPlaylist.singleClick {
      EventTracker.trackEvent("WatchTogetherPlaying_TapPlaylistEntrance")
      VideoPlayListActivity.launch()
    }
    binding.ivVideoFullscreen.singleClick {
      EventTracker.trackEvent("WatchTogetherPlaying_TapFullScreen")
      VideoFullscreenActivity.launch()
    }
    // For non-hosts every touch on the seek bar is consumed, so the tracking callbacks never start
    // and this device never sends seekTo.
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
    binding.ivVideoPlaylist.isVisible = isHost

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
    // Max stays 0 and the label stays blank until onVideoDuration supplies the length.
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
    // Setting progress fires onProgressChanged, which is how the time label follows playback.
    binding.videoSeekBar.progress = second.toInt()
  }

  /**
   * Both seek bars share this listener and are told apart by id. Anything other than the video
   * seek bar is the volume slider, whose progress goes straight to setVolume.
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
   * Any state change drops a pending seek target, so a seek can't keep position updates blocked
   * past the next state change.
   */
  override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
    isPlaying = state == PlayerState.PLAYING
    seekTarget = -1
  }

  /**
   * A target is recorded only while playing, so when paused the next reported second is applied at
   * once. isSeeking is cleared after seekTo, and position reports resume from there.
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
