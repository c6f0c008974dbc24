/*
 * Works with MediaStore audio rows on external storage. listMp3Files queries tracks of at least
 * five seconds, sorted by display name, and turns each usable row into an Mp3Info.
 * getOrInsertAudioUri looks for an existing row whose DATA column equals a file path. If none is
 * found, it inserts one with the given metadata and copies the file's bytes into it through
 * copyFileToUri. The two parcelable data classes describe tracks, and their body properties are
 * not written to the parcel.
 */
package cn.cynevel.android.renroro.activity

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore.Audio
import androidx.annotation.RequiresApi
import cn.talvafen.lib.basic.utils.DateUtils
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

object MusicFileHelper {

    /**
     * 复制文件到uri
     */
    fun copyFileToUri(context: Context, uri: Uri?, path: String) {
        // A null uri, as when the insert below returns nothing, means nothing is written.
        if(uri == null) return
        try {
            // If the resolver gives no output stream, the use block is skipped and nothing is
            // copied; use closes both streams.
            context.contentResolver.openOutputStream(uri)?.use { output ->
                FileInputStream(path).use { input -> // 输入流
                val buffer = ByteArray(1024) // 用于存放复制的临时数组
                // The file is copied in chunks of up to 1024 bytes until read returns -1, so a
                // 2500-byte file is written as 1024, 1024 and then 452 bytes.
                while (true) {
                    val size = input.read(buffer)
                    if (size == -1) break
                    output.write(buffer, 0, size)
                }
                }
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 写入音频
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun getOrInsertAudioUri(mineType:String, duration: Int, name:String, context: Context, path: String): Uri? {

        // 首先查询音频 uri 数据库中是否已经有了
        val musicUri: Uri?
        val cursor: Cursor? = context.contentResolver.query(
            Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(Audio.Media._ID),
            Audio.Media.DATA + "=?",
            arrayOf(path),
            null
        )
        // Only the first matching row is used, and its id is appended to the audio collection uri.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndexId = cursor.getColumnIndexOrThrow(Audio.Media._ID)
            val id = cursor.getLong(columnIndexId)
            musicUri = ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, id)
        } else {
            // If insert returns null, copyFileToUri returns at once and null is passed back to the
            // caller.
            val value = ContentValues()
            value.put(Audio.Media.DATA, path)
            value.put(Audio.Media.MIME_TYPE, mineType)
            // DATE_ADDED is filled in seconds, from System.currentTimeMillis divided by 1000.
            value.put(Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            value.put(Audio.Media.DURATION, duration)
            value.put(Audio.Media.DISPLAY_NAME, name)

            musicUri = context.contentResolver.insert(Audio.Media.EXTERNAL_CONTENT_URI, value)
            copyFileToUri(context, musicUri, path)
        }
        cursor?.close()
        return musicUri
    }

    /**
     * mp3 文件描述
     */
    @Parcelize
    data class Mp3Info(
        val uri: Uri?,
        val name: String,
        val duration: String,
        var checked: Boolean = false,
        val data: String = "",
        var cachePath: String = "",
        var canCheck: Boolean = true,
    ) : Parcelable{
        /**
         * durationInt and isPlaying are declared in the body rather than the constructor, so they
         * are not parceled and return to 0 and false after unparceling; listMp3Files sets
         * durationInt after it builds each item.
         */
        @IgnoredOnParcel
        var durationInt = 0

        @IgnoredOnParcel
        var isPlaying = false
    }

    /**
     * This form keeps the uri as a string. It has no canCheck or isPlaying, and it also leaves
     * durationInt out of the parcel.
     */
    @Parcelize
    data class Mp3InfoJsonInfo(
        val uriStr: String,
        val name: String,
        val duration: String,
        var checked: Boolean = false,
        var data: String = "",
        var cachePath: String = "",
    ) : Parcelable{
        @IgnoredOnParcel
        var durationInt = 0
    }

    /**
     * 查询所有 本地 mp3
     */
    fun listMp3Files(context: Context): List<Mp3Info> {
        val list = mutableListOf<Mp3Info>()
        val selection = Audio.Media.DURATION + " >= ?"
        // Five seconds converts to 5000 milliseconds and is passed as a string, so only tracks
        // with a DURATION of at least 5000 match.
        val selectionArgs = arrayOf(
            TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS).toString()
        )
        val sortOrder = Audio.Media.DISPLAY_NAME + " ASC"
        val projection = arrayOf(
            Audio.Media._ID,
            Audio.Media.DISPLAY_NAME,
            Audio.Media.DURATION,
            Audio.Media.MIME_TYPE,
            Audio.Media.DATA,
        )
        // use closes the cursor when done. A null query result skips the block and returns an
        // empty list.
        context.contentResolver.query(
            Audio.Media.EXTERNAL_CONTENT_URI,
            projection, selection, selectionArgs, sortOrder
        )?.use { cursor: Cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(Audio.Media._ID)
            val pathColumn = cursor.getColumnIndexOrThrow(Audio.Media.DATA)
            val nameColumn = cursor.getColumnIndexOrThrow(Audio.Media.DISPLAY_NAME)
            val durationColumn = cursor.getColumnIndexOrThrow(Audio.Media.DURATION)
            val mineTypeColumn = cursor.getColumnIndexOrThrow(Audio.Media.MIME_TYPE)
            // The cursor starts before the first row, so moveToNext visits every row, starting
            // with the first.
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                val path = cursor.getString(pathColumn)
                val mineType = cursor.getString(mineTypeColumn)
                val duration = cursor.getInt(durationColumn)

                val conUri = ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, id)
                SOLogUtil.info("音乐文件 mp3 pathStr= $path conUri $conUri")
                // Rows with a null name or a duration of zero or less are skipped. A null path
                // becomes an empty data string.
                if(name != null && duration > 0){
                    // The formatted string fills duration for display, and the raw millisecond
                    // value is kept in durationInt.
                    val timeStr = DateUtils.formatMinutesSeconds(duration)
                    val nPath = path ?: ""
                    val mp3Info = Mp3Info(uri = conUri, name = name, duration = timeStr,
                        data = nPath)
                    mp3Info.durationInt = duration
                    list.add(mp3Info)
                }
            }
        }

        return list
    }
}
