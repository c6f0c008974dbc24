/*
 * Extension helpers that tie YouTube player views to the party's shared video state. Player
 * actions are handed to getYouTubePlayerWhenReady, so controller lookup and removal run only once
 * the player is ready. Position, current video and play state are read from the VideoManager that
 * DialogTracker finds for the RenroRoHelper, with defaults when none is found. YouTube Data
 * API list responses are mapped to VideoDisplayEntity lists for display.
 */
package cn.cynevel.android.renroro.video

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.renroro.bean.VideoDisplayEntity
import cn.cynevel.android.renroro.bean.VideoPlayState
import app.party.room.RoomConfig
import app.party.room.get
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.manager.VideoManager
import cn.cynevel.android.renroro.video.pages.VideoFullscreenActivity
import cn.cynevel.android.renroro.video.widget.controller.RoomYoutubeController
import com.google.api.services.youtube.model.SearchListResponse
import com.google.api.services.youtube.model.VideoListResponse
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.findListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.util.ActivityUtils2

/**
 * Returns a function instead of acting at once: calling it with a block registers a ready
 * callback, so the block may run later, when the player is ready.
 */
fun YouTubePlayerView.withPlayer(): (YouTubePlayer.() -> Unit) -> Unit = { action ->
    getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            action(youTubePlayer)
        }
    })
}

/**
 * Builds on withPlayer, so the action also waits for the ready player; it receives null when no
 * RoomYoutubeController listener is attached.
 */
fun YouTubePlayerView.withController(): ((RoomYoutubeController?) -> Unit) -> Unit = { action ->
    withPlayer().invoke {
        action(findController())
    }
}

fun YouTubePlayer.findController(): RoomYoutubeController? {
    return findListener(RoomYoutubeController::class.java)
}

fun YouTubePlayerView.removeController() {
    // Removal is deferred until the player is ready and does nothing when no RoomYoutubeController
    // is attached.
    withPlayer().invoke {
        findListener(RoomYoutubeController::class.java)?.let {
            removeListener(it)
        }
    }
}

//获取当前播放进度
fun getCurrentPosition(): Int {
    // Falls back to 0 when no VideoManager is registered for the helper.
    return RenroRoHelper.instance.getVideoPlayManager()?.position ?: 0
}

/**
 * 获取YoutubePlayerView在全屏模式下的Activity
 */
fun YouTubePlayerView.getFullscreenActivity(): VideoFullscreenActivity? {
    // The Activity is resolved from the parent's context, so this is null while the view has no
    // parent or its host is not a VideoFullscreenActivity.
    return ActivityUtils2.findActivity((parent as? View)?.context) as? VideoFullscreenActivity
}

/**
 * Both this lookup and getVideoPlayManager go through DialogTracker, keyed by this helper.
 */
fun RenroRoHelper.getMiddleYoutubeView(): YouTubePlayerView? = get(
    YouTubePlayerView::class.java
)

fun RenroRoHelper.getVideoPullProcess(): IVideoPullProcess? = getVideoPlayManager()?.pullProcess

fun RenroRoHelper.getVideoPlayManager(): VideoManager? =
    get(VideoManager::class.java)

fun String?.isPlaying(): Boolean {
    // A null or empty id never counts as playing.
    if (this.isNullOrEmpty()) return false
    RenroRoHelper.instance.getVideoPlayManager()?.getVideoInfo()?.let {
        val partyRoomId = it.partyRoomId
        // A match needs a non-empty current videoId in the current room; the same videoId under
        // another partyRoomId gives false.
        if (!it.videoId.isNullOrEmpty() && partyRoomId?.equals(RoomConfig.roomId) == true) {
            return this.equals(it.videoId)
        }
    }
    return false
}

/**
 * 获取当前正在播放的视频状态并将player从父布局移除(无状态时默认为UNSTARTED)
 */
fun YouTubePlayerView.detachPlayer(): VideoPlayState {
    // The state is read before the view is removed from its parent.
    val playerState =
        RenroRoHelper.instance.getVideoPlayManager()?.getVideoInfo()?.state
    (parent as? ViewGroup)?.removeView(this)//移除
    // Falls back to UNSTARTED when there is no manager or no video info.
    return playerState ?: VideoPlayState.UNSTARTED
}

/**
 * YouTube返回的数据实体转换
 */
fun SearchListResponse?.searchResultsToEntities(): List<VideoDisplayEntity> {
    val searchResults = this?.items
    // A null response or empty item list yields an empty list. Otherwise the list is sized to the
    // item count and holds one entity per item; a null item gives an entity whose fields are all
    // null.
    return if (searchResults.isNullOrEmpty()) listOf() else ArrayList<VideoDisplayEntity>(
        searchResults.size
    ).apply {
        for (searchResult in searchResults) {
            // Search results carry no statistics or content details here, so viewCount and
            // liveDuration stay null.
            add(
                VideoDisplayEntity(
                    url = searchResult?.id?.videoId,
                    coverUrl = searchResult?.snippet?.thumbnails?.medium?.url,
                    title = searchResult?.snippet?.title,
                    channel = searchResult?.snippet?.channelTitle,
                    viewCount = null,
                    duration = null
                )
            )
        }
    }
}

/**
 * YouTube返回的数据实体转换
 */
fun VideoListResponse?.videoListToEntities(): List<VideoDisplayEntity> {
    // The empty and null rules match searchResultsToEntities.
    val userVideos = this?.items
    return if (userVideos.isNullOrEmpty()) listOf() else ArrayList<VideoDisplayEntity>(
        userVideos.size
    ).apply {
        for (searchResult in userVideos) {
            // Unlike search results, the video id is the item's own id, and the view count and
            // duration are filled from statistics and contentDetails.
            add(
                VideoDisplayEntity(
                    url = searchResult?.id,
                    coverUrl = searchResult?.snippet?.thumbnails?.medium?.url,
                    title = searchResult?.snippet?.title,
                    channel = searchResult?.snippet?.channelTitle,
                    viewCount = searchResult?.statistics?.viewCount?.toLong(),
                    duration = searchResult?.contentDetails?.duration
                )
            )
        }
    }
}

/** The helpers above in the forms that their callers use: the receiver given as the argument. */
fun YouTubePlayerView.withPlayer(action: YouTubePlayer.() -> Unit) = withPlayer().invoke(action)

@JvmName("findControllerOf")
fun findController(player: YouTubePlayer): RoomYoutubeController? = player.findController()

@JvmName("getVideoPlayManagerOf")
fun getVideoPlayManager(helper: RenroRoHelper): VideoManager? = helper.getVideoPlayManager()

@JvmName("isVideoPlaying")
fun isPlaying(videoId: String?): Boolean = videoId.isPlaying()

@JvmName("videoListToEntitiesOf")
fun videoListToEntities(response: VideoListResponse?): List<VideoDisplayEntity> = response.videoListToEntities()
