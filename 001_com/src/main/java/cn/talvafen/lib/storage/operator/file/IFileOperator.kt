/*
 * Writes a storage request's content into either a plain output file or a content Uri, returning
 * success or throwing.
 */
package cn.talvafen.lib.storage.operator.file

import android.net.Uri
import app.storage2.request.StorageRequest
import java.io.File

/**
 * 文件操作接口
 */
interface IFileOperator<T> {

    @Throws(Exception::class)
    fun operateFile(request: StorageRequest<*>, outputFile: File): Boolean

    @Throws(Exception::class)
    fun operateFile_Q(request: StorageRequest<*>, outUri: Uri): Boolean
}
