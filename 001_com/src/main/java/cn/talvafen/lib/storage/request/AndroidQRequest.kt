package cn.talvafen.lib.storage.request

import android.content.Context
import android.net.Uri
import app.storage2.MediaStorage
import cn.talvafen.lib.storage.bean.StorageResult
import app.media.storage.MediaFiles
import app.media.storage.MimeTypes
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File

/**
 * Android Q 请求发起者
 *
 */
open class AndroidQRequest<T>(application: Context) : BaseRequest<T>(application) {

    /**
     * Valid when data is set and either subPath, or both file and fileName, is given.
     */
    private fun checkParamsNull(): StorageResult? {
        if (data == null) return StorageResult.error("mInputModel is null", 0)
        if (subPath.isNullOrBlank() && (file == null || fileName.isNullOrBlank())){
            return StorageResult.error("mRelativePath, mOutputFilePath or mOutputFileName is null", 0)
        }
        return null
    }

    /**
     * Only filePath_Q is kept; filePath is ignored on this path.
     */
    override fun setExtPublishDir(filePath: String?, filePath_Q: String?): BaseRequest<T> {
        this.subPath = filePath_Q
        return this
    }

    override fun start(callback: Callback?) {
        checkParamsNull()?.run {
            if (isError) {
                callback?.onFailed(context, this)
                return
            }
        }
        // Work runs in runAsync, and the callback is delivered through MediaStorage.executor.
        runAsync { val b = startInternal()
            MediaStorage.executor.execute { if (b.isSuccess()){
                callback?.onSuccess(context, b)
            }else{
                callback?.onFailed(context, b)
            }
        }
        }
    }

    private fun startInternal(): StorageResult {
        // A quality of 0 means unset, so it is derived from the file name.
        if (quality == 0) quality = MimeTypes.getMediaType(fileName!!)
        val outputDir = file
        // A set file writes straight to a directory; otherwise a MediaStore entry is created.
        if (outputDir != null) {
            MediaFiles.ensureMkdirs(outputDir)
            val file: File = outputDir.resolve(fileName!!)
            MediaFiles.deleteIfExists(file)
            return try {
                if (getOrCreateFileOperator().operateFile(this, file)) {
                    StorageResult.success(file.absolutePath, file.absolutePath, quality)
                } else {
                    StorageResult.error("IFileOperator.operateFile() is failed", quality)
                }
            } catch (e: Exception) {
                StorageResult.error(e.message, quality)
            }
        }
        val uri: Uri? = getOrCreateMediaOperator().insertMedia_Q(this)
        if (uri == null) return StorageResult.error("uri is null", quality)
        return try {
            if (getOrCreateFileOperator().operateFile_Q(this, uri)) {
                StorageResult.success(uri.toString(), namePrefix, quality)
            } else {
                // A failed write removes the inserted entry so no empty media record is left.
                MediaFiles.deleteUri(context, uri)
                StorageResult.error("IFileOperator.operateFile_Q is failed", quality)
            }
        } catch (e: Exception) {
            StorageResult.error(e.message, quality)
        }
    }

    override fun startSyn(): StorageResult {
        checkParamsNull()?.run { return this }
        return startInternal()
    }

}
