/*
 * Adds saved images to MediaStore. Before API 29 it passes the output file's absolute path and the
 * request's width and height to addImageToMediaStore. On API 29 and later it removes same-named
 * image rows and inserts a new row under DCIM plus the request's subPath.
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
 * 相册图片媒体入库实现。
 */
class ImageMediaOperator : IMediaOperator {

    override fun insertMedia(request: StorageRequest<*>) {
        // The !! on resolveOutputFile() throws if the request resolves no output file.
        MediaStoreHelper.addImageToMediaStore(
            request.context,
            request.resolveOutputFile()!!.absolutePath,
            request.width,
            request.height,
        )
    }

    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteByDisplayName(
            request.context,
            request.fileName,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        )
        val relativePath = MediaFiles.joinPath(Environment.DIRECTORY_DCIM, request.subPath)
        request.namePrefix = relativePath
        // The insert uses defaultImageName(fileName), while the delete above matched the raw
        // fileName.
        return MediaStoreHelper.insertImage(
            request.context,
            MediaFiles.defaultImageName(request.fileName),
            relativePath,
        )
    }
}
