/*
 * A read-only snapshot of a room's video playback state, plus the player operation that caused it,
 * built from a mutable YoutubeVideoInfo for pushing.
 */
package cn.cynevel.android.renroro.bean

//推送信息
data class YoutubePushVideoInfo(
    val partyRoomId: Long?,
    val videoId: String?,
    val title: String?,
    val channelTitle: String?,
    val playSeconds: Int?,
    val state: VideoPlayState?,
    val playerSwitch: Boolean?,
    val playerOperation: VideoPlayerOperation?
) {
    companion object {
        /**
         * Copies each field of videoInfo as it stands at call time, so later changes to that
         * object do not alter this push; playerOperation may be null.
         */
        fun create(videoInfo: YoutubeVideoInfo, playerOperation: VideoPlayerOperation?): YoutubePushVideoInfo =
            YoutubePushVideoInfo(
                videoInfo.partyRoomId,
                videoInfo.videoId,
                videoInfo.title,
                videoInfo.channelTitle,
                videoInfo.playSeconds,
                videoInfo.state,
                videoInfo.playerSwitch,
                playerOperation
            )
    }
}
