/*
 * Contract a video controller implements to start, reposition, pause and reset playback, including
 * moving between inline and fullscreen players.
 */
package cn.cynevel.android.renroro.video

interface IVideoPullProcess {
    /**播放视频*/
    fun playVideo(config: VideoConfig?)

    /**播放器切换*/
    fun switchPlayer(isFullScreen: Boolean)

    /**跳转到指定进度*/
    fun seekPlayerTo(startSecond: Int)

    /**重置播放资源*/
    fun resetPlayer()

    /**暂停视频播放*/
    fun pausePlayer()

    /**恢复视频播放*/
    fun resumePlayer()
}
