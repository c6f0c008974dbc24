/*
 * Picks a concrete operator from MediaOperatorFactory by request.quality on every call and
 * forwards both insert methods to it, so the behaviour depends entirely on that factory's mapping.
 */
package app.storage.operator.media

import android.net.Uri
import app.storage.operator.media.factory.MediaOperatorFactory
import app.storage2.request.StorageRequest
import cn.talvafen.lib.storage.operator.media.IMediaOperator

/**
 * Delegates to the operator chosen for the request.
 */
class RoutingMediaOperator : IMediaOperator {

    override fun insertMedia(request: StorageRequest<*>) {
        // The lookup is repeated on each call; this class caches nothing.
        MediaOperatorFactory.createOperator(request.quality).insertMedia(request)
    }

    override fun insertMedia_Q(request: StorageRequest<*>): Uri? =
        MediaOperatorFactory.createOperator(request.quality).insertMedia_Q(request)
}
