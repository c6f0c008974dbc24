package cn.cynevel.android.renroro.video.widget.controller

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.FadeUiListener

/**
 * Shows and hides the player's controls (the view given): a tap toggles them, and while the video plays
 * they hide again after FADE_DELAY ms. Its fade listeners hear each change.
 */
class ControlsView(private val view: View) : AbstractYouTubePlayerListener() {
    private val fadeUiListeners = mutableListOf<FadeUiListener>()
    private var isPlaying = false
    private val fadeOut = Runnable { setVisible(false) }

    fun addFadeUiListener(listener: FadeUiListener) {
        fadeUiListeners += listener
    }

    fun toggleVisibility() {
        setVisible(view.visibility != View.VISIBLE)
    }

    fun setVisible(visible: Boolean) {
        view.removeCallbacks(fadeOut)
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        fadeUiListeners.forEach { it.onFadeChange(visible) }
        if (visible && isPlaying) {
            view.postDelayed(fadeOut, FADE_DELAY)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        isPlaying = state == PlayerConstants.PlayerState.PLAYING
        // A paused or ended video keeps its controls in sight.
        setVisible(view.visibility == View.VISIBLE || !isPlaying)
    }

    companion object {
        const val FADE_DELAY = 3000L
    }
}
