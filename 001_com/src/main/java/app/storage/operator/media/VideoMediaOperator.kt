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
 * 视频媒体入库实现。
 */
class VideoMediaOperator : IMediaOperator {

    override fun insertMedia(request: StorageRequest<*>) {
        MediaStoreHelper.addVideoToMediaStore(
            request.context,
            request.resolveOutputFile()!!.absolutePath,
            request.width,
            request.height,
            request.duration,
        )
    }

    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteByDisplayName(
            request.context,
            request.fileName,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        )
        // Videos go under Movies plus the optional subPath.
        val relativePath = MediaFiles.joinPath(Environment.DIRECTORY_MOVIES, request.subPath)
        request.namePrefix = relativePath
        return MediaStoreHelper.insertVideo(
            request.context,
            MediaFiles.defaultVideoName(request.fileName),
            request.duration,
            relativePath,
        )
    }
}
