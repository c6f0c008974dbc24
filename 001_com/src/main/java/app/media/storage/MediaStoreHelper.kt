/*
 * Registers media files with Android's MediaStore and reads back file paths, content Uris and MIME
 * types. The add*ToMediaStore methods fill ContentValues with an absolute "_data" path, insert the
 * row and then ask MediaStorage to scan the file. The Q-only insert* methods build values with a
 * relative path through pendingMediaValues and return the new row's Uri. MIME lookups either read
 * the "mime_type" column or open the content itself through resolveMimeType, whose async wrappers
 * run it on MediaStorage's thread pool. The only shared state is the cached legacy-storage flag.
 */
package app.media.storage

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import app.storage2.MediaStorage
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * MediaStore操作相关
 */
object MediaStoreHelper {

    /**
     * Holds the result of Environment.isExternalStorageLegacy() once it has been read; it stays
     * null until isScopedStorageEnabled first runs on Q or later.
     */
    private var externalStorageLegacy: Boolean? = null

    @JvmStatic
    fun isScopedStorageEnabled(): Boolean {
        // Below Q there is no scoped storage, so this returns false without touching the cache or
        // calling the Q-only API.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }
        // 缓存Environment.isExternalStorageLegacy()的结果
        if (externalStorageLegacy == null) {
            externalStorageLegacy = Environment.isExternalStorageLegacy()
        }
        // Scoped storage counts as enabled exactly when the app is not in legacy mode; the field
        // was filled just above, so it is non-null here.
        return !externalStorageLegacy!!
    }

    /**
     * 根据uri从MediaStore移除该DisplayName的所有数据行
     */
    @JvmStatic
    fun deleteByDisplayName(context: Context, displayName: String?, storageUri: Uri): Int {
        // Null or blank names return 0 deleted rows without contacting the resolver.
        if (displayName.isNullOrBlank()) {
            return 0
        }
        val contentResolver = context.contentResolver
        // Returns the resolver's count of deleted rows; every row in storageUri with this exact
        // display name is targeted, so duplicates are all removed.
        return contentResolver.delete(storageUri, "_display_name=?", arrayOf(displayName))
    }

    /**
     * Returns the "_data" column of the first row matched by selection, or null when uri is null,
     * the cursor is null, nothing matches, or the query raises IllegalArgumentException such as a
     * missing "_data" column; other exceptions reach the caller. The cursor is closed in every
     * case.
     */
    @JvmStatic
    fun queryFilePath(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String?>?): String? {
        var ret: String? = null
        val projection = arrayOf("_data")
        var cursor: Cursor? = null
        try {
            // The elvis return exits before any query, and the finally block then runs with a null
            // cursor.
            cursor = context.contentResolver.query(uri ?: return null, projection, selection, selectionArgs, null)
            if (null != cursor && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow("_data")
                ret = cursor.getString(columnIndex)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ret
    }

    /**
     * 通过文件名称在MediaStore中查询image
     */
    @JvmStatic
    fun findImageUri(context: Context, absolutePath: String): Uri? {
        // Matching uses only the file name, so an image with the same name in another folder can
        // be returned; when several rows match, the first row the provider returns wins.
        val imageFileName = MediaFiles.getFileName(absolutePath)
        val projection = arrayOf("_id", "_display_name")
        val selection = "_display_name= ?"
        val selectionArgs = arrayOf(imageFileName)
        val sortOrder: String? = null
        var imageCursor: Cursor? = null
        try {
            val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            imageCursor = context.contentResolver.query(queryUri,
                projection, selection, selectionArgs, sortOrder)
            if (null == imageCursor) {
                return null
            }
            if (imageCursor.moveToFirst()) {
                val idAccess = imageCursor.getColumnIndex("_id")
                val id = imageCursor.getLong(idAccess)
                // Builds the item Uri by appending the row id to the images collection, so id 42
                // gives the collection Uri followed by "/42".
                return ContentUris.withAppendedId(queryUri, id)
            }
        } catch (e: Exception) {
            // Any failure, including an unreadable "_id" column, is printed and the method falls
            // through to null.
            e.printStackTrace()
        } finally {
            imageCursor?.close()
        }
        return null
    }

    /**
     * 创建媒体文件属性信息
     */
    @JvmStatic
    fun imageContentValues(file: File): ContentValues {
        // One timestamp feeds date_modified, date_added and datetaken, so the three always agree.
        // The values also carry the absolute path in "_data" and the file's current length, which
        // is 0 if it does not exist yet; addVideoToMediaStore reuses these values for videos.
        val time = System.currentTimeMillis()
        val values = ContentValues()
        values.put("title", file.name)
        values.put("_display_name", file.name)
        values.put("date_modified", time)
        values.put("date_added", time)
        values.put("_data", file.absolutePath)
        values.put("_size", file.length())
        values.put("datetaken", time) // 拍摄时间
        return values
    }

    /**
     * 创建媒体文件属性信息
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JvmStatic
    fun pendingMediaValues(fileName: String, relativePath: String?): ContentValues {
        // Unlike imageContentValues, no "_data" or "_size" is set: the row locates the file by
        // RELATIVE_PATH, for example Environment.DIRECTORY_DCIM, plus the display name.
        val time = System.currentTimeMillis()
        val values = ContentValues()
        values.put("title", fileName)
        values.put("_display_name", fileName)
        values.put("date_modified", time)
        values.put("date_added", time)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        values.put("datetaken", time) // 拍摄时间
        return values
    }

    /**
     * 创建音频数据的媒体uri, 传入相对路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JvmStatic
    fun insertAudio(context: Context, fileName: String,
                    relativePath: String? = Environment.DIRECTORY_MUSIC): Uri? {
        // A null or blank relative path returns null instead of inserting a row with no location;
        // passing null explicitly overrides the Music default.
        if (relativePath.isNullOrBlank()) {
            return null
        }
        try {
            val values = pendingMediaValues(fileName, relativePath)
            val mimeType = MimeTypes.getAudioMimeType(fileName)
            values.put("mime_type", mimeType)
            // 注册指定类型的媒体文件
            return context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            // Any exception is printed and turned into a null result, the same value returned for
            // a blank relative path.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 创建下载的媒体Uri, 传入相对路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JvmStatic
    fun insertDownload(context: Context, fileName: String,
                       relativePath: String? = Environment.DIRECTORY_DOWNLOADS): Uri? {
        if (relativePath.isNullOrBlank()) {
            return null
        }
        try {
            val values = pendingMediaValues(fileName, relativePath)
            // MediaFiles.getFileExtension gives the dotted form, such as ".pdf" for "report.pdf";
            // removePrefix strips the dot because MimeTypeMap takes "pdf", giving
            // "application/pdf". An unknown extension gives null, which is stored as is.
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MediaFiles.getFileExtension(fileName).removePrefix("."))
            values.put("mime_type", mimeType)
            // The Downloads collection exists only from Q on, matching the @RequiresApi on this
            // method.
            val downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            return context.contentResolver.insert(downloadsUri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加图片到媒体库
     */
    @JvmStatic
    fun addImageToGallery(context: Context, file: File) {
        // insertImage decodes the file and stores a new gallery entry, using the file name as both
        // title and description; its exceptions are not caught here and reach the caller.
        MediaStore.Images.Media.insertImage(context.contentResolver,
            file.absolutePath, file.name, file.name)
    }

    /**
     * 添加图片到媒体库
     *
     * @param absolutePath 图片的绝对路径
     */
    @JvmStatic
    fun addImageToMediaStore(context: Context, absolutePath: String, width: Int = 0, height: Int = 0) {
        try {
            val theFile = File(absolutePath)
            val values = imageContentValues(theFile)
            // The MIME type comes from the extension, defaulting to image/jpeg for anything other
            // than gif, png or webp.
            val mimeType = MimeTypes.getImageMimeType(absolutePath)
            values.put("mime_type", mimeType)
            // 保存图片的宽和高
            if (Build.VERSION.SDK_INT > 16) {
                // Zero or negative sizes, including the defaults, are left out rather than
                // recorded.
                if (width > 0) {
                    values.put("width", width)
                }
                if (height > 0) {
                    values.put("height", height)
                }
            }
            val contentResolver = context.contentResolver
            // The new row's Uri is discarded, and the scan below is requested only if this insert
            // did not throw.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // 通知媒体库更新
            MediaStorage.scanMediaFile(context, theFile)
        } catch (e: Exception) {
            // Failures, including a rejected insert, are printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace()
        }
    }

    /**
     * 创建图片展示到图库中的Uri, 传入相对路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JvmStatic
    fun insertImage(context: Context, fileName: String,
                    relativePath: String? = Environment.DIRECTORY_DCIM): Uri? {
        if (relativePath.isNullOrBlank()) {
            return null
        }
        try {
            val values = pendingMediaValues(fileName, relativePath)
            values.put("mime_type", MimeTypes.getImageMimeType(fileName))
            // 注册指定类型的媒体文件
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            return context.contentResolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 视频插入媒体库
     */
    @JvmStatic
    fun addVideoToMediaStore(context: Context, filePath: String,
                             width: Int, height: Int, duration: Long = 0) {
        try {
            val videoFile = File(filePath)
            // Reuses the image values, so videos also get title, "_data", "_size" and datetaken
            // from the file.
            val values = imageContentValues(videoFile)
            val mimeType = MimeTypes.getVideoMimeType(filePath)
            values.put("mime_type", mimeType)
            // 保存视频时长
            if (duration > 0) {
                values.put("duration", duration)
            }
            // 保存视频的宽和高
            if (Build.VERSION.SDK_INT > 16) {
                if (width > 0) {
                    values.put("width", width)
                }
                if (height > 0) {
                    values.put("height", height)
                }
            }
            val contentResolver = context.contentResolver
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            // 通知媒体库更新
            MediaStorage.scanMediaFile(context, videoFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建视频展示到图库中的Uri, 传入相对路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JvmStatic
    fun insertVideo(context: Context, fileName: String, duration: Long = 0,
                    relativePath: String? = Environment.DIRECTORY_MOVIES): Uri? {
        // As in insertImage, a null or blank relative path returns null without inserting
        // anything.
        if (relativePath.isNullOrBlank()) {
            return null
        }
        try {
            val values = pendingMediaValues(fileName, relativePath)
            // Only ".3gp" maps to video/3gp; every other name is registered as video/mp4.
            values.put("mime_type", MimeTypes.getVideoMimeType(fileName))
            if (duration > 0) {
                values.put("duration", duration)
            }
            // 注册指定类型的媒体文件
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            return context.contentResolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the full "mime_type" value of the first row, such as "image/png", unlike
     * resolveMimeType, which keeps only the part after the slash; an IllegalArgumentException, for
     * example from a provider lacking the column, is swallowed and gives null.
     */
    @JvmStatic
    @Deprecated("使用queryMediaTypeSync系列方法")
    fun getMimeTypeFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        val projection = arrayOf("mime_type")
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
            }
        } catch (e: IllegalArgumentException) {
        } finally {
            MediaFiles.closeQuietly(cursor)
        }
        return null
    }

    /**
     * 通过uri查询文件的Mime信息
     *
     * @param context        上下文
     * @param uri            uri
     * @param postToMainThread 是否需要回调到主线程
     * @param callback       回调
     */
    @JvmStatic
    fun getUriPathAsync(context: Context?, uri: Uri?, postToMainThread: Boolean = true,
                        callback: (String?) -> Unit) {
        // resolveMimeType opens and reads the content, so it runs on the pool; the callback then
        // runs on that pool thread, or is passed to MediaStorage.getExecutor() when
        // postToMainThread is true.
        MediaStorage.getThreadPool().execute {
            val mimeType = resolveMimeType(context, uri)
            if (!postToMainThread) {
                callback(mimeType)
                return@execute
            }
            MediaStorage.getExecutor().execute { callback(mimeType) }
        }
    }

    /**
     * 通过文件的绝对路径查询其Uri的Mime信息
     *
     * @param context        上下文
     * @param path           文件路径
     * @param postToMainThread 是否需要回调到主线程
     * @param callback       回调
     */
    @JvmStatic
    fun getPathAsync(context: Context?, path: String?, postToMainThread: Boolean = true,
                     callback: (String?) -> Unit) {
        MediaStorage.getThreadPool().execute {
            // The path is converted to a Uri on the pool thread as well; if the conversion yields
            // null, the callback receives null.
            val uri = StorageDirs.pathToUri(path)
            val mimeType = resolveMimeType(context, uri)
            if (!postToMainThread) {
                callback(mimeType)
                return@execute
            }
            MediaStorage.getExecutor().execute { callback(mimeType) }
        }
    }

    /**
     * 查询文件的Mime信息
     *
     * @param context 上下文
     * @param uri     uri
     * @return Mime类型中分隔符之后的部分
     */
    @JvmStatic
    fun resolveMimeType(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) {
            return null
        }
        // A Uri that MediaFiles.fileExists rejects returns null before any descriptor is opened.
        if (!MediaFiles.fileExists(context, uri.toString())) {
            return null
        }
        var fd: ParcelFileDescriptor? = null
        var mmr: MediaMetadataRetriever? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true // 只读取图片的头部信息
            fd = context.contentResolver.openFileDescriptor(uri, "r")
            if (fd == null) {
                return null
            }
            // With inJustDecodeBounds set, only the header is parsed and no bitmap is allocated;
            // outMimeType is filled for a recognised image and stays null otherwise.
            BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            // 通过BitmapFactory解析mimeType
            var imageType = options.outMimeType
            // 如果BitmapFactory.Options获取的信息为空，则使用MediaMetadataRetriever去获取
            if (imageType == null) {
                // For non-images the same descriptor is handed to MediaMetadataRetriever, which
                // reports the container MIME type of video or audio.
                mmr = MediaMetadataRetriever()
                mmr.setDataSource(fd.fileDescriptor)
                imageType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            }
            // Keeps only the subtype: "image/png" becomes "png" and "video/mp4" becomes "mp4"; a
            // value without a separator gives "" rather than null.
            return imageType?.substringAfter(File.separator, "")
        } catch (e: Exception) {
            // Errors from opening, decoding or metadata extraction are logged, and the method
            // returns null.
            MediaStorage.logError(e.message)
        } finally {
            // The retriever is released and the descriptor closed however the try exits, including
            // the early null return.
            mmr?.release()
            MediaFiles.closeQuietly(fd)
        }
        return null
    }

    /**
     * 查询文件的Mime信息
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return Mime类型中分隔符之后的部分
     */
    @JvmStatic
    fun resolveMimeTypeFromPath(context: Context?, filePath: String?): String? {
        // Gives the same result as resolveMimeType once StorageDirs.pathToUri has converted the
        // path.
        val uri = StorageDirs.pathToUri(filePath)
        return resolveMimeType(context, uri)
    }
}
