/*
 * Builds storage requests for a source, untyped media, a file or a bitmap. Each method picks the
 * Android Q request when scoped storage is enabled and the legacy request otherwise, then stores
 * the given data on it. Every request gets the application context rather than the context passed
 * in.
 */
package app.storage2.request

import android.content.Context
import android.graphics.Bitmap
import app.media.storage.MediaStoreHelper
import cn.talvafen.lib.storage.request.AndroidQRequest
import cn.talvafen.lib.storage.request.LegacyRequest
import java.io.File
import okio.Source

class RequestFactory(private val context: Context) {
    fun createSourceRequest(source: Source?): StorageRequest<Source> {
        val ctx = context.applicationContext
        val request: StorageRequest<Source> = if (MediaStoreHelper.isScopedStorageEnabled()) {
            AndroidQRequest(ctx)
        } else {
            LegacyRequest(ctx)
        }
        // A null source is stored as is, since nothing here checks it.
        request.data = source
        return request
    }


    /**
     * Unlike the other builders, cacheInSandbox set to true forces the Android Q request even when
     * scoped storage is off.
     */
    fun createRequest(
        media: Any?,
        cacheInSandbox: Boolean = false, sampleSize: Int = 0, mediaType: Int = 0
    ): StorageRequest<*> {
        val ctx = context.applicationContext
        // Typed as StorageRequest<Any?> so that media of any type can be assigned; it is returned
        // as StorageRequest<*>.
        val request: StorageRequest<Any?> =
            if (MediaStoreHelper.isScopedStorageEnabled() || cacheInSandbox) AndroidQRequest(ctx) else LegacyRequest(
                ctx
            )

        request.data = media

        request.sampleSize = sampleSize
        // The mediaType argument is stored in the quality field.
        request.quality = mediaType

        return request
    }

    fun createFileRequest(file: File?): StorageRequest<File> {
        val ctx = context.applicationContext
        val request: StorageRequest<File> =
            if (MediaStoreHelper.isScopedStorageEnabled()) AndroidQRequest(ctx) else LegacyRequest(ctx)

        request.data = file

        return request
    }

    fun createBitmapRequest(bitmap: Bitmap?): StorageRequest<Bitmap> {
        val ctx = context.applicationContext
        val request: StorageRequest<Bitmap> =
            if (MediaStoreHelper.isScopedStorageEnabled()) AndroidQRequest(ctx) else LegacyRequest(ctx)

        request.data = bitmap

        return request
    }

}
