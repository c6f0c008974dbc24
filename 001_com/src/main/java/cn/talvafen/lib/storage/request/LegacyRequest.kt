/*
 * Runs a storage request that writes to a plain file in a directory resolved from external
 * storage, once storage permission is granted. startRequest and buildResult both validate, ask the
 * permission operator, and then call startInternal. startRequest runs the write through runAsync
 * and reports on the MediaStorage executor, while buildResult returns the response directly.
 */
package cn.talvafen.lib.storage.request

import android.content.Context
import app.storage2.MediaStorage
import app.net.result.Response2
import app.storage2.request.StorageRequest
import app.media.storage.MediaFiles
import app.media.storage.MimeTypes
import app.media.storage.StorageDirs
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File

/**
 * 普通请求发起者
 *
 */
class LegacyRequest<T>(application: Context) : StorageRequest<T>(application) {

    /**
     * Both the output directory and a non-blank fileName are required, since this request has no
     * Uri route.
     */
    private fun checkParamsNull(): Response2? {
        if (data == null) return Response2.error("mInputModel is null.", 0)
        if (file == null || fileName.isNullOrBlank()) return Response2.error("mOutputFilePath or mOutputFileName is null.", 0)
        return null
    }

    override fun setExtPublishDir(filePath: String?, filePath_Q: String?): StorageRequest<T> {
        // Only filePath is used, resolved against external storage; filePath_Q is ignored.
        this.file = StorageDirs.externalStorageDir(filePath)
        return this
    }

    override fun startRequest(callback: Callback?) {
        checkParamsNull()?.apply {
            if (isError()) {
                callback?.onFailed(context, this)
                return
            }
        }
        // The write only starts from inside the permission callback; a denial goes straight to
        // onFailed.
        getOrCreatePermissionOperator().applyPermissions {
            if (!it) { // 没权限
                callback?.onFailed(context, Response2.error("No external storage permission.", quality))
                return@applyPermissions
            }
            runAsync {
                val b = startInternal()
                MediaStorage.getExecutor().execute {
                    if (b.isSuccess()) {
                        callback?.onSuccess(context, b)
                    } else {
                        callback?.onFailed(context, b)
                    }
                }
            }


        }
    }

    private fun startInternal(): Response2 {
        // A quality of 0 is replaced by the media type derived from fileName.
        if (quality == 0) quality = MimeTypes.getMediaType(fileName!!)
        var response: Response2? = null
        val outputDir = file
        if (outputDir != null) {
            MediaFiles.ensureDirectory(outputDir)
            val file: File = outputDir.resolve(fileName!!)
            MediaFiles.deleteFile(file)
            try {
                val b: Boolean = getOrCreateFileOperator().operateFile(this, file)
                response = if (b) {
                    Response2.success(file.absolutePath, file.absolutePath)
                } else {
                    Response2.error("IFileOperator.operateFile() is failed.", quality)
                }
                // After a successful write with isNoScan true, the media operator's insertMedia is
                // called with this request.
                if (b && isNoScan) {
                    getOrCreateMediaOperator().insertMedia(this)
                }
            } catch (e: Exception) {
                response = Response2.error(e.message, quality)
            }
        }
        // checkParamsNull has already ensured that file is non-null, so response is set on every
        // path that reaches here.
        return response!!
    }

    override fun buildResult(): Response2 {
        checkParamsNull()?.apply { return this }
        var out: Response2? = null
        // out is read right after applyPermissions returns, so this path depends on the callback
        // running before that return.
        getOrCreatePermissionOperator().applyPermissions {
            out = if (!it) {
                Response2.error("No external storage permission.", quality)
            } else {
                startInternal()
            }
        }
        return out!!
    }
}
