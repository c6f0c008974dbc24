package cn.talvafen.lib.storage.request

import android.content.Context
import app.storage2.MediaStorage
import cn.talvafen.lib.storage.bean.StorageResult
import app.media.storage.MediaFiles
import app.media.storage.MimeTypes
import app.media.storage.StorageDirs
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File

/**
 * 普通请求发起者
 *
 */
class LegacyRequest<T>(application: Context) : BaseRequest<T>(application) {

    /**
     * Both file and fileName are required here; there is no subPath route.
     */
    private fun checkParamsNull(): StorageResult? {
        if (data == null) return StorageResult.error("mInputModel is null.", 0)
        if (file == null || fileName.isNullOrBlank()) return StorageResult.error("mOutputFilePath or mOutputFileName is null.", 0)
        return null
    }

    /**
     * Only filePath is used, resolved under the external storage directory.
     */
    override fun setExtPublishDir(filePath: String?, filePath_Q: String?): BaseRequest<T> {
        this.file = StorageDirs.externalStorageDir(filePath)
        return this
    }

    override fun start(callback: Callback?) {
        checkParamsNull()?.apply {
            if (isError) {
                callback?.onFailed(context, this)
                return
            }
        }
        // Nothing is written until permission is granted; a denial goes to onFailed.
        getOrCreatePermissionOperator().applyPermissions {
            if (!it) { // 没权限
                callback?.onFailed(context, StorageResult.error("No external storage permission.", quality))
                return@applyPermissions
            }
            runAsync {
                val b = startInternal()
                MediaStorage.executor.execute {
                    if (b.isSuccess()) {
                        callback?.onSuccess(context, b)
                    } else {
                        callback?.onFailed(context, b)
                    }
                }
            }


        }
    }

    private fun startInternal(): StorageResult {
        // A quality of 0 means unset, so it is derived from the file name.
        if (quality == 0) quality = MimeTypes.getMediaType(fileName!!)
        var response: StorageResult? = null
        val outputDir = file
        if (outputDir != null) {
            MediaFiles.ensureMkdirs(outputDir)
            val file: File = outputDir.resolve(fileName!!)
            // Any old file at this path is removed first, so the operator writes a new one.
            MediaFiles.deleteIfExists(file)
            try {
                val b: Boolean = getOrCreateFileOperator().operateFile(this, file)
                response = if (b) {
                    StorageResult.success(file.absolutePath, file.absolutePath)
                } else {
                    StorageResult.error("IFileOperator.operateFile() is failed.", quality)
                }
                // insertMedia runs only when the write succeeded and noScan is set.
                if (b && noScan) {
                    getOrCreateMediaOperator().insertMedia(this)
                }
            } catch (e: Exception) {
                response = StorageResult.error(e.message, quality)
            }
        }
        // start and startSyn reject a null file before calling this, so the branch above assigns
        // response.
        return response!!
    }

    override fun startSyn(): StorageResult {
        checkParamsNull()?.apply { return this }
        var out: StorageResult? = null
        getOrCreatePermissionOperator().applyPermissions {
            out = if (!it) {
                StorageResult.error("No external storage permission.", quality)
            } else {
                startInternal()
            }
        }
        // out is read once applyPermissions returns, so its callback must have run by then.
        return out!!
    }
}
