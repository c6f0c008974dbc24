package app.util

import app.square.post.view.VideoUtils
import cn.talvafen.lib.basic.utils.VideoInfoCallback
import io.reactivex.schedulers.Schedulers

/**
 * Reads a local video's displayed size ({width, height}, {0, 0} when unreadable) off the main
 * thread and hands it to the callback on that background thread.
 */
object VideoInfoLoader {
    @JvmStatic
    fun getVideoInfo(path: String?, callback: VideoInfoCallback) {
        Schedulers.io().scheduleDirect { callback.onGetInfo(VideoUtils.getVideoSize(path)) }
    }
}
