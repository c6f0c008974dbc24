/*
 * Playback state that Gson decodes from the codes "0", "1" and "2"; an unmatched code gives null
 * rather than UNSTARTED.
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class VideoPlayState {
    /**
     * 未开始
     */
    @SerializedName("0")
    UNSTARTED,
    /**
     * 播放
     */
    @SerializedName("1")
    PLAYING,
    /**
     * 暂停
     */
    @SerializedName("2")
    PAUSED,

}
