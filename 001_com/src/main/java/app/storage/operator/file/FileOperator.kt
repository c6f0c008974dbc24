/*
 * Writes a request's result data to storage, choosing the method by the data's runtime type. A
 * File is copied, a Bitmap is compressed using the request's format, compression flag and sample
 * size, and an okio Source is streamed. operateFile writes to a File path and operateFile_Q to a
 * content Uri, each through the matching MediaFiles helper. Any other data type returns false
 * without writing.
 */
package app.storage.operator.file

import android.graphics.Bitmap
import android.net.Uri
import app.media.storage.MediaFiles
import app.storage2.request.StorageRequest
import cn.talvafen.lib.storage.operator.file.IFileOperator
import java.io.File
import okio.Source

/**
 * 文件数据落盘实现。
 */
class FileOperator : IFileOperator<Any> {

    override fun operateFile(request: StorageRequest<*>, outputFile: File): Boolean =
        when (val data = request.getResultData()) {
            is File -> MediaFiles.copyFileIfPresent(data, outputFile)
            is Bitmap -> MediaFiles.compressBitmapToFile(
                data,
                request.compressFormat,
                request.isNeedCompress,
                outputFile,
                request.sampleSize,
            )
            is Source -> MediaFiles.writeSourceToFile(data, outputFile)
            else -> false
        }

    /**
     * Same dispatch as operateFile, except that the Uri helpers also receive request.context.
     */
    override fun operateFile_Q(request: StorageRequest<*>, outUri: Uri): Boolean =
        when (val data = request.getResultData()) {
            is File -> MediaFiles.copyFileToUri(request.context, data, outUri)
            is Bitmap -> MediaFiles.compressBitmapToUri(
                request.context,
                data,
                request.compressFormat,
                request.isNeedCompress,
                outUri,
                request.sampleSize,
            )
            is Source -> MediaFiles.writeSourceToUri(request.context, data, outUri)
            else -> false
        }
}
