package cn.cynevel.android.renroro.video.widget.controller

import cn.cynevel.android.renroro.video.VideoConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** A listener of the room's player that is also told the player's volume (RoomYoutubeController). */
open class BasePlayerListener : AbstractYouTubePlayerListener() {
    open fun onGetVolume(youTubePlayer: YouTubePlayer, volume: Int) {}
}

/** The three parts of the room player's controls (RoomYoutubeController.setFullscreen): each hears the player. */
open class ControllerBase(val controller: RoomYoutubeController) : BasePlayerListener()

/** The top part: shows the video that a config names. */
open class TopControllerBase(controller: RoomYoutubeController) : ControllerBase(controller) {
    open fun bind(config: VideoConfig) {}
}

open class MiddleControllerBase(controller: RoomYoutubeController) : ControllerBase(controller)

/** The bottom part: told when the controls fade in or out. */
open class BottomControllerBase(controller: RoomYoutubeController) : ControllerBase(controller) {
    open fun onVisibilityChanged(visible: Boolean) {}
}

/** The parts of a player whose controls are hidden: they show and do nothing. */
class HiddenTopController(controller: RoomYoutubeController) : TopControllerBase(controller)

class HiddenMiddleController(controller: RoomYoutubeController) : MiddleControllerBase(controller)

class HiddenBottomController(controller: RoomYoutubeController) : BottomControllerBase(controller)

/** The controller's player, view and controls under the names that the parts use. */
val RoomYoutubeController.player: YouTubePlayer get() = youtubePlayer

val RoomYoutubeController.playerView: YouTubePlayerView get() = youtubePlayerView

fun RoomYoutubeController.controlsVisible(visible: Boolean) = setControlsVisible(visible)

/** A seek to a whole second, as the seek bars give it. */
fun YouTubePlayer.seekTo(second: Int) = seekTo(second.toFloat())
