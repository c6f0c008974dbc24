/*
 * Play-list row that wraps a VideoDisplayEntity and adds a mutable expanded flag.
 */
package cn.cynevel.android.renroro.bean

import cn.cynevel.android.renroro.video.VideoConfig

data class VideoPlayListEntity(
    var isItemOpen: Boolean, //是否展开
    val displayInfo: VideoDisplayEntity

){
    /**
     * Builds the same VideoConfig as displayInfo.toYoutubeConfig(): null fields become "",
     * startSeconds is 0f and resume is true.
     */
    fun toYoutubeConfig():VideoConfig{
        return VideoConfig(
            displayInfo.url ?: "",
            displayInfo.title ?: "",
            displayInfo.channel ?: "",
            startSeconds = 0f,
            resume = true
        )
    }
}
