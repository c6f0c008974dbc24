/*
 * Describes a video for display and converts it into a VideoConfig for playback.
 */
package cn.cynevel.android.renroro.bean

import cn.cynevel.android.renroro.video.VideoConfig

data class VideoDisplayEntity(
    val url: String?,//视频地址
    val coverUrl: String?,//视频封面地址
    val title: String?, //视频名称
    val channel: String?, //来源
    val viewCount: Long?, //观看次数
    val duration: String? //时长
){
    /**
     * Null url, title and channel become "", startSeconds is fixed at 0f and resume at true;
     * coverUrl, viewCount and duration are not passed on.
     */
    fun toYoutubeConfig():VideoConfig{
        return VideoConfig(url?:"",title?:"",channel?:"",startSeconds = 0f, resume = true)
    }

}
