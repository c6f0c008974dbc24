/*
 * A media operator that registers nothing: insertMedia returns without acting, and insertMedia_Q
 * always returns null.
 */
package app.storage.operator.media

import android.net.Uri
import app.storage2.request.StorageRequest
import cn.talvafen.lib.storage.operator.media.IMediaOperator

/**
 * 空媒体入库实现。
 */
class NullMediaOperator : IMediaOperator {

    override fun insertMedia(request: StorageRequest<*>) {
    }

    override fun insertMedia_Q(request: StorageRequest<*>): Uri? = null
}
