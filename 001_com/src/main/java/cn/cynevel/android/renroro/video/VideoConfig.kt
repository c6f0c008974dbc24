package cn.cynevel.android.renroro.video

/**
 * What the room's video player is to play: the video, its title and channel, where to start (in
 * seconds) and whether to start at once (VideoPullManager.playVideo).
 */
data class VideoConfig(
    val videoId: String,
    val title: String,
    val channel: String,
    val startSeconds: Float = 0f,
    val resume: Boolean = true
) {
    constructor(videoId: String, title: String, channel: String, startSeconds: Int, autoPlay: Boolean) :
        this(videoId, title, channel, startSeconds.toFloat(), autoPlay)

    val isAutoPlay: Boolean get() = resume

    val channelTitle: String get() = channel
}
