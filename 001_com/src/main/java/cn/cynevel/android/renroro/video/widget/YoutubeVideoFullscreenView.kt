/*
 * Shows a YouTube player view full screen. The player is taken from wherever it was shown, keeping
 * the state it was in, and this layout is filled with it. Its controller then switches to the
 * fullscreen set, and playback resumes only if it was playing before.
 */
package cn.cynevel.android.renroro.video.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.cynevel.android.renroro.bean.VideoPlayState
import cn.cynevel.android.renroro.video.detachPlayer
import cn.cynevel.android.renroro.video.findController
import cn.cynevel.android.renroro.video.withPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.JvmOverloads

/**
 * 全屏视频播放器
 */
class YoutubeVideoFullscreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun attachYoutubePlayerView(youtubePlayerView: YouTubePlayerView) {
        youtubePlayerView.clipToOutline = false
        // The returned state must be captured before the view is re-added, since it decides below
        // whether playback resumes.
        val lastState = youtubePlayerView.detachPlayer()
        this.removeAllViews()
        this.addView(youtubePlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        youtubePlayerView.withPlayer {
            val controller = findController()
            controller?.setFullscreen(true)
            // Any state other than PLAYING, including an unknown one, ends paused.
            if (lastState == VideoPlayState.PLAYING) {
                play()
            } else {
                pause()
            }
        }
    }
}
