package cn.cynevel.android.renroro.video

import cn.cynevel.android.renroro.bean.VideoErrorType
import cn.talvafen.lib.basic.utils.log.SOLogUtil

/**
 * Reports an error of the room's video service (YoutubeApiService: an exhausted quota) to the log.
 */
object VideoErrorReporter {
    fun report(type: VideoErrorType) {
        SOLogUtil.error("youtube: error $type")
    }
}
