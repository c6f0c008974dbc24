package cn.talvafen.lib.storage.operator.media

import android.net.Uri
import app.storage2.request.StorageRequest

/**
 * 媒体入库接口
 */
interface IMediaOperator {

    /**
     * Below API 29: indexes the file the request has already written.
     */
    fun insertMedia(request: StorageRequest<*>)

    /**
     * From API 29: makes the media entry the request writes into, or null.
     */
    fun insertMedia_Q(request: StorageRequest<*>): Uri?
}
