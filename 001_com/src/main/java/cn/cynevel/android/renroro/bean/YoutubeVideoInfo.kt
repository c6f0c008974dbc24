/*
 * Mutable video state of a party room, reset in place by the switch methods and converted to a
 * VideoConfig for playback.
 */
package cn.cynevel.android.renroro.bean

import app.party.room.RoomConfig
import cn.cynevel.android.renroro.video.VideoConfig

data class YoutubeVideoInfo(
    val partyRoomId: Long?,
    var videoId: String?,
    var title: String?,
    var channelTitle: String?,
    var playSeconds: Int?,
    var state: VideoPlayState?,
    var playerSwitch: Boolean?
) {

    /**
     * Switching off clears the video back to unstarted; switching on only sets the flag and keeps
     * the current video.
     */
    fun toSwitchPlayer(isSwitch: Boolean) {
        if (!isSwitch) {
            videoId = ""
            title = ""
            channelTitle = ""
            playSeconds = 0
            state = VideoPlayState.UNSTARTED
        }
        playerSwitch = isSwitch
    }

    /**
     * Clears the video the same way as switching off, but leaves the player on.
     */
    fun toVideoUnStart() {
        videoId = ""
        title = ""
        channelTitle = ""
        playSeconds = 0
        state = VideoPlayState.UNSTARTED
        playerSwitch = true
    }

    /**
     * Null fields become "" or 0, so VideoConfig never gets null.
     */
    fun toYoutubeVideoConfig(autoPlay: Boolean): VideoConfig =
        VideoConfig(
            videoId ?: "",
            title ?: "",
            channelTitle ?: "",
            playSeconds ?: 0,
            autoPlay
        )

    companion object {
        fun createDefault(): YoutubeVideoInfo =
            YoutubeVideoInfo(0L, "", "", "", 0, VideoPlayState.UNSTARTED, true)

        // Like createDefault, but takes its room id from RoomConfig.
        fun createUnStarted(): YoutubeVideoInfo =
            YoutubeVideoInfo(RoomConfig.roomId, "", "", "", 0, VideoPlayState.UNSTARTED, true)
    }
}
