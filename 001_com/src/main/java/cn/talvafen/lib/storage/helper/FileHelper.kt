/*
 * Gathers stateless file helpers for naming media files, checking existence, reading bytes,
 * writing bitmaps, copying data between files, content URIs, okio sources and streams, and
 * deleting files or MediaStore images. Most write paths come in pairs. A throwing copyX or
 * compressX method does the work, logs a failure and rethrows it wrapped. A saveX or Safely
 * wrapper catches that, logs it again and returns false. Every copy funnels through okio buffered
 * sources and sinks, and finally blocks release every stream through the closeQuietly extension,
 * even when opening failed. Existence checks and URI deletion run on the PhotoSaver io executor,
 * with results optionally posted back on its main executor.
 */
package cn.talvafen.lib.storage.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.media.storage.StorageDirs
import app.storage2.MediaStorage
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source

object FileHelper {

    /**
     * The suffix is appended as given, with no dot added, and a null or blank suffix falls back to
     * .jpeg. So null gives IMG_<millis>.jpeg and ".png" gives IMG_<millis>.png. Two calls in the
     * same millisecond give the same name.
     */
    @JvmStatic
    fun imageNameWithSuffix(suffix: String? = null): String =
        "IMG_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".jpeg" }}"

    /**
     * Uses the same scheme as imageNameWithSuffix, with a VIDEO_ prefix and an .mp4 fallback.
     */
    @JvmStatic
    fun videoNameWithSuffix(suffix: String? = null): String =
        "VIDEO_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".mp4" }}"

    @JvmStatic
    fun fileNameOf(absolutePath: String?): String? {
        // A string that StorageDirs.isUri accepts yields null. Otherwise only the last path
        // segment is returned, whether or not the file exists.
        if (absolutePath.isNullOrBlank() || StorageDirs.isContentUri(absolutePath)) return null
        return File(absolutePath).name
    }

    @JvmStatic
    fun extensionOf(file: String): String {
        // Text after '?' is dropped first, so a/b.PNG?v=1 yields .png instead of a dot from the
        // query. The dot stays in the result, and a path with no dot gives an empty string.
        val path = file.substringBefore('?')
        val index = path.lastIndexOf('.')
        return if (index != -1) path.substring(index).lowercase() else ""
    }

    /**
     * A non-blank name is returned unchanged, and only null or blank falls back to a time-stamped
     * JPEG name.
     */
    @JvmStatic
    fun imageFileName(fileName: String? = null): String =
        fileName.takeUnless { it.isNullOrBlank() } ?: "IMG_${System.currentTimeMillis()}.jpeg"

    @JvmStatic
    fun videoFileName(fileName: String? = null): String =
        fileName.takeUnless { it.isNullOrBlank() } ?: "VIDEO_${System.currentTimeMillis()}.mp4"

    @JvmStatic
    fun fileExists(context: Context, filePathOrUri: String?): Boolean {
        if (filePathOrUri.isNullOrBlank()) return false
        if (!filePathOrUri.startsWith("content://", true) && !filePathOrUri.startsWith("file://", true)) {
            return File(filePathOrUri).exists()
        }
        var pfd: ParcelFileDescriptor? = null
        return try {
            // Opening a read descriptor serves as the existence probe, and finally closes it right
            // away. Only FileNotFoundException turns into false, so other exceptions from the
            // resolver reach the caller.
            pfd = context.contentResolver.openFileDescriptor(Uri.parse(filePathOrUri), "r")
            pfd != null
        } catch (e: FileNotFoundException) {
            MediaStorage.logError(e.message)
            false
        } finally {
            pfd.closeQuietly()
        }
    }

    @JvmStatic
    fun fileExistsAsync(context: Context, s: String?, callback: (Boolean) -> Unit) {
        // This overload always delivers the result through the main executor.
        fileExistsAsync(context, s, ifCallOnMainThread = true, callback)
    }

    @JvmStatic
    fun fileExistsAsync(
        context: Context, s: String?,
        ifCallOnMainThread: Boolean = true,
        callback: (Boolean) -> Unit
    ) {
        // The check runs on the PhotoSaver io executor, so the calling thread never waits on disk
        // or provider access.
        MediaStorage.getThreadPool().execute {
            fileExistsCallback(context, s, ifCallOnMainThread, callback)
        }
    }

    private fun fileExistsCallback(
        context: Context, s: String?,
        ifCallOnMainThread: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val exists = fileExists(context, s)
        // With ifCallOnMainThread false, the callback runs directly on the io thread that did the
        // check. deleteFileByUri relies on this to delete without a thread hop.
        if (!ifCallOnMainThread) return callback(exists)
        MediaStorage.getExecutor().execute { callback(exists) }
    }

    @JvmStatic
    fun mkdirsIfMissing(file: File?) {
        // Missing parent directories are created as well. The result of mkdirs is ignored, so a
        // failure shows up only when a later write opens the file.
        if (file != null && !file.exists()) {
            file.mkdirs()
        }
    }

    @JvmStatic
    fun readBytes(context: Context, inputUri: Uri?): ByteArray? {
        // The whole content is read into one array in memory. Null comes back for a null URI, a
        // provider that returns no stream, or any exception, which is logged.
        inputUri ?: return null
        var input: InputStream? = null
        var source: BufferedSource? = null
        return try {
            input = context.contentResolver.openInputStream(inputUri) ?: return null
            source = input.source().buffer()
            source.readByteArray()
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            null
        } finally {
            // Both wrappers are closed even when opening failed, because closeQuietly ignores a
            // null receiver.
            source.closeQuietly()
            input.closeQuietly()
        }
    }

    @JvmStatic
    fun readBytes(inputFile: File?): ByteArray? {
        inputFile ?: return null
        var source: BufferedSource? = null
        return try {
            source = inputFile.source().buffer()
            source.readByteArray()
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            null
        } finally {
            source.closeQuietly()
        }
    }

    @JvmStatic
    fun saveJpeg(context: Context, bitmap: Bitmap?, outputUri: Uri?): Boolean =
        saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, isRecycle = false, outputUri)

    @JvmStatic
    fun saveJpegToFile(bitmap: Bitmap?, outputFile: File?): Boolean =
        saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, isRecycle = false, outputFile)

    @JvmStatic
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean = false,
        outputUri: Uri?
    ): Boolean = try {
        // An exception rethrown by compressToUri is logged a second time here and turned into
        // false.
        compressToUri(context, bitmap, format, isRecycle, outputUri)
    } catch (e: Exception) {
        MediaStorage.logError(e.message)
        false
    }

    @JvmStatic
    @Throws(Exception::class)
    fun compressToUri(
        context: Context,
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean = false,
        outputUri: Uri?
    ): Boolean {
        // A null argument returns false before any stream is opened, so the bitmap is not recycled
        // in that case.
        bitmap ?: return false
        outputUri ?: return false

        var os: OutputStream? = null

        return try {
            // A provider returning no stream makes the method return false. The finally block
            // still runs in that case and still recycles the bitmap when isRecycle is true.
            os = context.contentResolver.openOutputStream(outputUri) ?: return false
            // The boolean from compress is ignored, so true comes back whenever nothing throws.
            // Quality 100 only matters for lossy formats such as JPEG.
            bitmap.compress(format, 100, os)
            os.flush()
            true
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            // The cause is wrapped in a plain Exception, so callers see only that type and must
            // read the cause for the original.
            throw Exception(e)
        } finally {
            os.closeQuietly()
            if (isRecycle) {
                recycleBitmap(bitmap)
            }

        }
    }

    @JvmStatic
    fun saveBitmapToFile(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean = false,
        outputFile: File?
    ): Boolean = try {
        compressToFile(bitmap, format, isRecycle, outputFile)
    } catch (e: Exception) {
        MediaStorage.logError(e.message)
        false
    }

    @JvmStatic
    @Throws(Exception::class)
    fun compressToFile(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        isRecycle: Boolean = false,
        outputFile: File?
    ): Boolean {
        bitmap ?: return false
        outputFile ?: return false

        var os: FileOutputStream? = null

        return try {
            // outputStream truncates an existing file, and the parent directory must already
            // exist; mkdirsIfMissing can create it beforehand.
            os = outputFile.outputStream()
            bitmap.compress(format, 100, os)
            os.flush()
            true
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            throw Exception(e)
        } finally {
            os.closeQuietly()
            if (isRecycle) {
                recycleBitmap(bitmap)
            }
        }
    }

    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // The isRecycled check stops a second recycle. After recycling, the bitmap can no longer
        // be drawn or compressed.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    @JvmStatic
    fun resolvePath(file: File?, filePath: String?): File? {
        // A blank filePath returns the base file unchanged, and a null base gives null for any
        // filePath.
        if (filePath.isNullOrBlank()) return file
        // Kotlin's File.resolve returns a rooted argument as it is, so one leading separator is
        // cut to keep the result under the base. For example, /data with /img/a.jpg gives
        // /data/img/a.jpg, not /img/a.jpg.
        return if (filePath.startsWith(File.separator)) {
            file?.resolve(filePath.substring(1))
        } else {
            file?.resolve(filePath)
        }
    }

    @JvmStatic
    fun joinPath(firstPath: String, secondPath: String?): String {
        if (secondPath.isNullOrBlank()) return firstPath
        // One separator is added only when secondPath lacks a leading one. So a with b gives a/b,
        // and a with /b also gives a/b.
        return if (secondPath.startsWith(File.separator)) {
            "$firstPath$secondPath"
        } else {
            "$firstPath${File.separator}$secondPath"
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(inputFile: File, outputFile: File): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            source = inputFile.source().buffer()
            // okio's File.sink replaces an existing output file rather than appending to it.
            sink = outputFile.sink().buffer()
            sink.writeAll(source)
            sink.flush()
            true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            // The original IOException is kept as the cause of a new IOException, which
            // copyFileSafely turns into false.
            throw IOException(e)
        } finally {
            source.closeQuietly()
            sink.closeQuietly()
        }

    }

    @JvmStatic
    fun copyUriToFile(context: Context, inputUri: Uri?, outputFile: File?): Boolean {
        outputFile ?: return false
        inputUri ?: return false
        return try {
            // The output file is opened only after the provider returned an input stream. A null
            // stream therefore leaves outputFile untouched and returns false.
            context.contentResolver.openInputStream(inputUri)?.let {
                // copyStream takes ownership of both streams and closes them.
                copyStream(it, it.closedIfFails { outputFile.outputStream() })
            } ?: false
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            source = inputStream.source().buffer()
            sink = outputStream.sink().buffer()
            sink.writeAll(source)
            sink.flush()
            true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            throw IOException(e)
        } finally {
            // The buffered wrappers are closed before the raw streams, and closing the sink
            // flushes it. Both raw streams are closed on success and on failure, so callers must
            // not reuse either one after this call.
            source.closeQuietly()
            sink.closeQuietly()
            inputStream.closeQuietly()
            outputStream.closeQuietly()
        }
    }

    @JvmStatic
    fun saveFileToUri(context: Context, inputFile: File?, outputUri: Uri?): Boolean = try {
        copyFileToUri(context, inputFile, outputUri)
    } catch (e: Exception) {
        MediaStorage.logError(e.message)
        false
    }

    @JvmStatic
    @Throws(Exception::class)
    fun copyFileToUri(context: Context, inputFile: File?, outputUri: Uri?): Boolean {
        if (inputFile == null || outputUri == null) return false
        return try {
            context.contentResolver.openOutputStream(outputUri)?.let {
                // The file's input stream is opened only once the output URI gave a stream, and
                // copyStream then closes both.
                copyStream(it.closedIfFails { inputFile.inputStream() }, it)
            } ?: false
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            throw Exception(e)
        }
    }

    @JvmStatic
    fun saveSourceToUri(context: Context, source: Source?, outputUri: Uri?): Boolean =
        try {
            copySourceToUri(context, source, outputUri)
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            false
        }

    @JvmStatic
    @Throws(Exception::class)
    fun copySourceToUri(context: Context, source: Source?, outputUri: Uri?): Boolean {
        if (source == null || outputUri == null) return false
        // There is no catch here, so an exception from openOutputStream passes to the caller
        // without being logged at this level.
        return context.contentResolver.openOutputStream(outputUri)?.let {
            copySourceToStream(source, it)
        } ?: false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copySourceToStream(source: Source, outputStream: OutputStream): Boolean {
        var bufferedSource: BufferedSource? = null
        var sink: BufferedSink? = null
        return try {
            // Closing bufferedSource also closes the caller's source. The source is read to its
            // end and cannot be read again.
            bufferedSource = source.buffer()
            sink = outputStream.sink().buffer()
            sink.writeAll(bufferedSource)
            sink.flush()
            true
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            throw IOException(e)
        } finally {
            bufferedSource.closeQuietly()
            sink.closeQuietly()
            source.closeQuietly()
            outputStream.closeQuietly()
        }
    }

    @JvmStatic
    fun saveSourceToFile(source: Source?, outputFile: File?): Boolean =
        try {
            copySourceToFile(source, outputFile)
        } catch (e: IOException) {
            MediaStorage.logError(e.message)
            false
        }

    @JvmStatic
    @Throws(IOException::class)
    fun copySourceToFile(source: Source?, outputFile: File?): Boolean {
        if (source == null || outputFile == null) return false
        return copySourceToStream(source, source.closedIfFails { outputFile.outputStream() })
    }

    @JvmStatic
    fun copyFileSafely(inputFile: File?, outputFile: File?): Boolean = try {
        copyFileIfBothNotNull(inputFile, outputFile)
    } catch (e: IOException) {
        MediaStorage.logError(e.message)
        false
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFileIfBothNotNull(inputFile: File?, outputFile: File?): Boolean {
        // Null arguments return false without touching either file.
        if (inputFile == null || outputFile == null) return false
        return copyFile(inputFile, outputFile)
    }

    /**
     * Opens the second stream of a copy; if that throws, this first one is closed before the
     * exception goes on.
     */
    private inline fun <T> Closeable.closedIfFails(open: () -> T): T = try {
        open()
    } catch (e: Exception) {
        closeQuietly()
        throw e
    }

    /**
     * Closes the given closeable, ignoring any [IOException].
     */
    @JvmStatic
    fun Closeable?.closeQuietly() {
        // A null receiver does nothing, so callers can pass variables that stayed null because an
        // earlier open threw.
        if (this != null) {
            try {
                // Only IOException is swallowed, so any other exception from close still
                // propagates.
                close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    fun filesTempFile(context: Context, fileName: String): File? =
        StorageDirs.filesDir(context, "/Temp").resolve(fileName)

    @JvmStatic
    fun filesFile(context: Context, fileDir: String?, fileName: String): File? =
        StorageDirs.filesDir(context, fileDir).resolve(fileName)

    @JvmStatic
    fun externalFilesFile(context: Context, fileDir: String?, fileName: String): File? =
        StorageDirs.externalFilesDir(context, fileDir)?.resolve(fileName)

    @JvmStatic
    fun cacheFile(context: Context, fileDir: String?, fileName: String): File? =
        StorageDirs.cacheDir(context, fileDir).resolve(fileName)

    @JvmStatic
    fun externalCacheFile(context: Context, fileDir: String?, fileName: String): File? =
        StorageDirs.externalCacheDir(context, fileDir)?.resolve(fileName)

    /**
     * Nothing is created on disk. It returns a time-stamped path under the external files
     * directory, or null when that directory is null.
     */
    @JvmStatic
    fun createImageFile(context: Context, fileDir: String?, suffix: String? = null): File? =
        externalFilesFile(
            context,
            fileDir,
            "IMG_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".jpeg" }}"
        )

    /**
     * Uses the same naming as createImageFile, but under the external cache directory.
     */
    @JvmStatic
    fun createImageCacheFile(context: Context, fileDir: String?, suffix: String? = null): File? =
        externalCacheFile(
            context,
            fileDir,
            "IMG_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".jpeg" }}"
        )

    @JvmStatic
    fun createVideoFile(context: Context, fileDir: String?, suffix: String? = null): File? =
        externalFilesFile(
            context,
            fileDir,
            "VIDEO_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".mp4" }}"
        )

    /**
     * Uses the same naming as createVideoFile, but under the external cache directory.
     */
    @JvmStatic
    fun createVideoCacheFile(context: Context, fileDir: String?, suffix: String? = null): File? =
        externalCacheFile(
            context,
            fileDir,
            "VIDEO_${System.currentTimeMillis()}${suffix.orEmpty().ifBlank { ".mp4" }}"
        )

    @JvmStatic
    fun cacheTempFile(context: Context, fileName: String): File? =
        StorageDirs.cacheDir(context, "/Temp").resolve(fileName)

    @JvmStatic
    fun deleteFile(context: Context, s: String?) {
        if (s.isNullOrBlank()) return
        if (StorageDirs.isContentUri(s)) {
            deleteFileByUri(context, Uri.parse(s))
        } else if (s.startsWith("file://", ignoreCase = true)) {
            deleteLocalFile(File(Uri.parse(s).path))
        } else {
            deleteLocalFile(File(s))
        }
    }

    @JvmStatic
    fun deleteLocalFile(file: File?) {
        // The isFile check leaves directories in place, and the result of delete is not reported.
        if (file != null && file.isFile && file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    @Deprecated("请调用 deleteFile(Context, String?)")
    fun deleteFileByUri(context: Context, uri: Uri?): Int {
        if (uri != null) {
            // The existence check and the delete both run on the io thread, because the callback
            // is asked not to hop to the main thread.
            fileExistsAsync(context, uri.toString(), false) { exists ->
                if (exists) {
                    try {
                        context.contentResolver.delete(uri, null, null)
                    } catch (e: Exception) {
                        MediaStorage.logError(e.message)
                    }
                }
            }
        }
        // 0 is returned at once, before the background delete runs, so it never carries a count of
        // deleted rows.
        return 0
    }

    @JvmStatic
    fun deleteImageByName(context: Context, fileName: String?): Int {
        if (fileName.isNullOrBlank()) return 0
        return try {
            // Deletes every MediaStore image row whose display name equals fileName exactly. It
            // returns the number of rows deleted.
            context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.Images.Media.DISPLAY_NAME}=?",
                arrayOf(fileName)
            )
        } catch (_: SecurityException) {
            // A SecurityException yields 0 without logging, unlike other failures.
            0
        } catch (e: Exception) {
            MediaStorage.logError(e.message)
            0
        }
    }
}
