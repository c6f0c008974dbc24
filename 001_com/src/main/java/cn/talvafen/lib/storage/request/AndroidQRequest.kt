/*
 * Runs a storage request that writes into an explicit output directory when one is set, and
 * otherwise inserts a media entry and writes through its content Uri. startRequest and buildResult
 * both validate first and then share startInternal. startRequest runs the write through runAsync
 * and reports on the MediaStorage executor, while buildResult returns the response directly.
 */
package cn.talvafen.lib.storage.request

import android.content.Context
import android.net.Uri
import app.storage2.MediaStorage
import app.net.result.Response2
import app.storage2.request.StorageRequest
import app.media.storage.MediaFiles
import app.media.storage.MimeTypes
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File

/**
 * Android Q 请求发起者
 *
 */
open class AndroidQRequest<T>(application: Context) : StorageRequest<T>(application) {

    /**
     * Returns an error when data is missing, or when neither subPath nor a file-plus-fileName pair
     * is set; for example, a blank subPath with file set and an empty fileName gives the error.
     * Null means the request is valid.
     */
    private fun checkParamsNull(): Response2? {
        if (data == null) return Response2.error("mInputModel is null", 0)
        if (subPath.isNullOrBlank() && (file == null || fileName.isNullOrBlank())){
            return Response2.error("mRelativePath, mOutputFilePath or mOutputFileName is null", 0)
        }
        return null
    }

    /**
     * Only the second argument is kept, as the relative path for the Uri route; filePath is
     * ignored.
     */
    override fun setExtPublishDir(filePath: String?, filePath_Q: String?): StorageRequest<T> {
        this.subPath = filePath_Q
        return this
    }

    override fun startRequest(callback: Callback?) {
        checkParamsNull()?.run {
            if (isError()) {
                callback?.onFailed(context, this)
                return
            }
        }
        // Validation errors are reported at once on the caller's thread; only the write itself
        // runs through runAsync.
        runAsync { val b = startInternal()
            MediaStorage.getExecutor().execute { if (b.isSuccess()){
                callback?.onSuccess(context, b)
            }else{
                callback?.onFailed(context, b)
            }
        }
        }
    }

    private fun startInternal(): Response2 {
        // A quality of 0 means unset, so it is derived from the file name's media type; a null
        // fileName ends the request here.
        if (quality == 0) quality = MimeTypes.getMediaType(fileName ?: return Response2.error("mOutputFileName is null", 0))
        val outputDir = file
        if (outputDir != null) {
            MediaFiles.ensureDirectory(outputDir)
            val file: File = outputDir.resolve(fileName!!)
            // Any existing file at the target is deleted before the operator writes to it.
            MediaFiles.deleteFile(file)
            return try {
                if (getOrCreateFileOperator().operateFile(this, file)) {
                    Response2.success(file.absolutePath, file.absolutePath, quality)
                } else {
                    Response2.error("IFileOperator.operateFile() is failed", quality)
                }
            } catch (e: Exception) {
                Response2.error(e.message, quality)
            }
        }
        val uri: Uri? = getOrCreateMediaOperator().insertMedia_Q(this)
        if (uri == null) return Response2.error("uri is null", quality)
        return try {
            if (getOrCreateFileOperator().operateFile_Q(this, uri)) {
                Response2.success(uri.toString(), namePrefix, quality)
            } else {
                // Deleting the Uri when the write fails or throws keeps a half-written media entry
                // from staying behind.
                MediaFiles.deleteUri(context, uri)
                Response2.error("IFileOperator.operateFile_Q is failed", quality)
            }
        } catch (e: Exception) {
            MediaFiles.deleteUri(context, uri)
            Response2.error(e.message, quality)
        }
    }

    override fun buildResult(): Response2 {
        checkParamsNull()?.run { return this }
        return startInternal()
    }

}
