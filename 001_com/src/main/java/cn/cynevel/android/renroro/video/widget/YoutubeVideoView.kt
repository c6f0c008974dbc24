/*
 * The room's player area (virtual_party_scene_video_on's v_video_content). It holds the room's one
 * YouTubePlayerView, the one VideoManager.initPlayer keeps in RenroRoHelper: it takes the player when
 * its scene is entered and takes it back from the fullscreen page when the room resumes. The player
 * shows while a video is played and hides after a reset.
 */
package cn.cynevel.android.renroro.video.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.detachPlayer
import cn.cynevel.android.renroro.video.getMiddleYoutubeView
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.withController
import kotlin.jvm.JvmOverloads

class YoutubeVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        attachPlayer()
    }

    fun onResume() {
        attachPlayer()
    }

    fun play() {
        RenroRoHelper.getMiddleYoutubeView()?.visibility = VISIBLE
    }

    fun reset() {
        RenroRoHelper.getMiddleYoutubeView()?.visibility = INVISIBLE
    }

    private fun attachPlayer() {
        val player = RenroRoHelper.getMiddleYoutubeView() ?: return
        if (player.parent === this) return
        player.detachPlayer()
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Hidden until a video is played.
        player.visibility =
            if (RenroRoHelper.getVideoPlayManager()?.currentVideoInfo() != null) VISIBLE else INVISIBLE
        player.withController().invoke { it?.setFullscreen(false) }
    }
}
