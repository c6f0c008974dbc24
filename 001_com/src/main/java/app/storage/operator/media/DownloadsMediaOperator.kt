/*
 * Registers a file in the Downloads collection on API 29 and later. It first deletes existing
 * download rows with the same display name, then inserts a new row under the Downloads directory
 * plus the request's subPath and returns its Uri.
 */
package app.storage.operator.media

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.media.storage.MediaFiles
import app.media.storage.MediaStoreHelper
import app.storage2.request.StorageRequest
import cn.talvafen.lib.storage.operator.media.IMediaOperator

/**
 * 下载目录入库实现。
 */
class DownloadsMediaOperator : IMediaOperator {

    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteByDisplayName(
            request.context,
            request.fileName,
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        )
        val relativePath = MediaFiles.joinPath(Environment.DIRECTORY_DOWNLOADS, request.subPath)
        // Overwrites the request's namePrefix with the relative path as a side effect.
        request.namePrefix = relativePath
        return MediaStoreHelper.insertDownload(request.context, request.fileName!!, relativePath)
    }

    /**
     * Before API 29 downloads are not registered at all.
     */
    override fun insertMedia(request: StorageRequest<*>) {
    }
}
