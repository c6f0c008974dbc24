/*
 * Labels the player action behind a video update; Gson maps each constant to its digit string,
 * e.g. SLIDER to "3".
 */
package cn.cynevel.android.renroro.bean

import com.google.gson.annotations.SerializedName

enum class VideoPlayerOperation {
    @SerializedName("0")
    UNKNOWN,

    //播放器或视频切换
    @SerializedName("1")
    SWITCH,

    //切换无播放的情况
    @SerializedName("2")
    UNSTART,

    //进度条拖动
    @SerializedName("3")
    SLIDER,

    //切换播放/暂停
    @SerializedName("4")
    PLAY_OR_PAUSE
}
