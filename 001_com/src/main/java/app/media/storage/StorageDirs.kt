package app.media.storage

import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.content.Context
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 统一存储目录与媒体 URI 解析。
 */
object StorageDirs {

    /** 缓存目录（保证存在） */
    @JvmStatic
    fun cacheDir(context: Context, subPath: String? = null): File =
        MediaFiles.resolveChild(context.cacheDir, subPath)!!.also { MediaFiles.ensureDirectory(it) }

    /** 外部缓存目录 */
    @JvmStatic
    fun externalCacheDir(context: Context, subPath: String? = null): File? =
        MediaFiles.resolveChild(context.externalCacheDir, subPath)?.also { MediaFiles.ensureDirectory(it) }

    /** 应用外部文件目录 */
    @JvmStatic
    fun externalFilesDir(context: Context, subPath: String? = null): File? =
        context.getExternalFilesDir(subPath)?.also { MediaFiles.ensureDirectory(it) }

    /** 应用内部文件目录 */
    @JvmStatic
    fun filesDir(context: Context, subPath: String? = null): File =
        MediaFiles.resolveChild(context.filesDir, subPath)!!.also { MediaFiles.ensureDirectory(it) }

    /** 外部存储根目录 */
    @JvmStatic
    fun externalStorageDir(subPath: String? = null): File? {
        // A null or blank subPath returns the root itself, and skips the directory-creation step
        // that the other branch performs.
        if (subPath == null || subPath.isBlank()) return Environment.getExternalStorageDirectory()
        return MediaFiles.resolveChild(Environment.getExternalStorageDirectory(), subPath)
            ?.also { MediaFiles.ensureDirectory(it) }
    }

    /** 根据路径取 Uri（content:// 直接解析） */
    @JvmStatic
    fun resolveUri(path: String, context: Context): Uri? =
        if (isContentUri(path)) Uri.parse(path) else MediaStoreHelper.findImageUri(context, path)

    /** 根据绝对路径查询视频 Uri */
    @JvmStatic
    fun findVideoUri(context: Context, path: String): Uri? {
        val external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Queries every row of the external video table with no projection or filter; the !!
        // throws if the resolver returns no cursor.
        val cursor = context.contentResolver.query(
            external,
            null, null, null, null,
        )!!

        if (cursor.count > 0) {
            val count = cursor.count
            // Linear scan: rows without a DATA column are skipped, and the first row whose stored
            // path equals the argument exactly, including case and separators, wins.
            for (i in 0 until count) {
                cursor.moveToPosition(i)
                val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (dataColumn == -1) continue
                val data = cursor.getString(dataColumn)
                if (data == path) {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
                    // The cursor is closed here on a match and below when nothing matches, before
                    // each return.
                    cursor.close()
                    return ContentUris.withAppendedId(external, id)
                }
            }
        }
        cursor.close()
        return null
    }

    @JvmStatic
    fun isContentUri(s: String?): Boolean = s?.startsWith("content://") == true

    /** 文件路径转 Uri（兼容 content:// 与 file://） */
    @JvmStatic
    fun pathToUri(s: String?): Uri? {
        if (s.isNullOrBlank()) return null
        return when {
            isContentUri(s) -> Uri.parse(s)
            else -> Uri.fromFile(File(s))
        }
    }
}

/** The app's directories under the names MediaFiles calls them by (subPath created as needed). */
fun Context.cacheDir(subPath: String?): File = StorageDirs.cacheDir(this, subPath)

fun Context.filesDir(subPath: String?): File = StorageDirs.filesDir(this, subPath)

fun Context.externalCacheDir(subPath: String?): File? = StorageDirs.externalCacheDir(this, subPath)

/**
 * Has no StorageDirs counterpart: it builds on the Context's own dataDir and returns null whenever
 * resolveChild does.
 */
fun Context.dataDir(subPath: String?): File? =
    MediaFiles.resolveChild(dataDir, subPath)?.also { MediaFiles.ensureDirectory(it) }

fun String?.isContentUri(): Boolean = StorageDirs.isContentUri(this)
