/*
 * Controls a YouTube player view for the video pull process, and every player call goes through
 * withPlayer. Playing and resetting also send a block message through RenroRoHelper, and a
 * reset clears the shared video play manager as well. Seeking and pausing only act on the player.
 */
package cn.cynevel.android.renroro.video.manager

import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.IVideoPullProcess
import cn.cynevel.android.renroro.video.VideoConfig
import cn.cynevel.android.renroro.video.findController
import cn.cynevel.android.renroro.video.getCurrentPosition
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.withPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.stop
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoPullManager(
    private val youtubePlayerView: YouTubePlayerView
) : IVideoPullProcess {

    override fun resumePlayer() {
        youtubePlayerView.withPlayer {
            play()
        }
    }

    override fun pausePlayer() {
        youtubePlayerView.withPlayer {
            pause()
        }
    }

    override fun playVideo(config: VideoConfig?) {
        // A null config or an empty videoId returns here, before any message is sent or the player
        // is touched.
        config ?: return
        if (config.videoId.isEmpty()) return
        RenroRoHelper.sendMessage(BlockMessage.MSG_PLAY_VIDEO)
        youtubePlayerView.withPlayer {
            findController(this)?.applyConfig(config)
            // With autoplay the video is loaded and starts at startSeconds; otherwise it is only
            // cued at that point and waits for play.
            if (config.isAutoPlay) {
                loadVideo(config.videoId, config.startSeconds)
            } else {
                cueVideo(config.videoId, config.startSeconds)
            }
            setVolume(getCurrentPosition())
        }
    }

    override fun resetPlayer() {
        youtubePlayerView.withPlayer {
            stop()
        }
        // The reset message is sent after the player is stopped; the video play manager reset is
        // skipped when there is no manager.
        RenroRoHelper.sendMessage(BlockMessage.MSG_PLAYER_RESET)
        RenroRoHelper.getVideoPlayManager()?.reset()
    }

    override fun seekPlayerTo(playSeconds: Int) {
        //跳转
        youtubePlayerView.withPlayer {
            // The library's seekTo takes seconds as a Float, so the whole seconds are widened.
            seekTo(playSeconds.toFloat())
        }
    }

    override fun switchPlayer(enable: Boolean) {}

}
