/*
 * Registers an audio file in MediaStore on API 29 and later. It first deletes existing audio rows
 * with the same display name, then inserts a new row under the Music directory plus the request's
 * subPath and returns its Uri.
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
 * 音频媒体入库实现。
 */
class AudioMediaOperator : IMediaOperator {

    @RequiresApi(29)
    override fun insertMedia_Q(request: StorageRequest<*>): Uri? {
        MediaStoreHelper.deleteByDisplayName(
            request.context,
            request.fileName,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        )
        val relativePath = MediaFiles.joinPath(Environment.DIRECTORY_MUSIC, request.subPath)
        // Overwrites the request's namePrefix with the relative path as a side effect.
        request.namePrefix = relativePath
        return MediaStoreHelper.insertAudio(request.context, request.fileName!!, relativePath)
    }

    /**
     * Before API 29 audio is not registered at all.
     */
    override fun insertMedia(request: StorageRequest<*>) {
    }
}
