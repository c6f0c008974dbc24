/*
 * Maps file extensions to media category codes and MIME strings. Every check except isGifFile
 * compares the dotted extension from MediaFiles.getFileExtension exactly, so case matters: ".JPG"
 * is not an image and yields category 4, and it falls to the image/jpeg default. getMediaType
 * tests the image suffixes first, then video, then audio.
 */
package app.media.storage

import java.io.File
import kotlin.jvm.JvmStatic

/**
 * MimeTypes
 */
object MimeTypes {

    /**
     * 获取媒体文件的类型
     *
     * @return Int IMAGE = 1;  VIDEO = 2; AUDIO = 3;  OTHER = 4; file为null时返回0
     */
    @JvmStatic
    fun getMediaTypeOfFile(file: File?): Int {
        // A null file gives 0, a code that getMediaType itself never returns.
        if (file == null) {
            return 0
        }
        return getMediaType(file.name)
    }

    /**
     * 媒体文件的类型
     *
     * @return Int IMAGE = 1;  VIDEO = 2; AUDIO = 3;  OTHER = 4;
     */
    @JvmStatic
    fun getMediaType(file: String): Int {
        // ".mkv" is in the audio list, so it yields 3; unknown or missing extensions yield 4.
        val fileSuffix = MediaFiles.getFileExtension(file)
        if (isImageSuffix(fileSuffix)) {
            return 1
        } else if (isVideoSuffix(fileSuffix)) {
            return 2
        } else if (isAudioSuffix(fileSuffix)) {
            return 3
        }
        return 4
    }

    /**
     * 获取图片Mime类型。BitmapFactory可以解析出图片的Mime信息。
     */
    @JvmStatic
    fun getImageMimeType(path: String): String {
        // Every suffix outside gif, png and webp, including ".bmp" and ".jpg", falls back to
        // image/jpeg.
        val fileSuffix = MediaFiles.getFileExtension(path)
        return when (fileSuffix) {
            ".gif" -> "image/gif"
            ".png" -> "image/png"
            ".webp" -> "image/webp"
            else -> "image/jpeg"
        }
    }

    /**
     * 获取视频Mime类型
     */
    @JvmStatic
    fun getVideoMimeType(path: String): String {
        val fileSuffix = MediaFiles.getFileExtension(path)
        return when (fileSuffix) {
            ".3gp" -> "video/3gp"
            else -> "video/mp4"
        }
    }

    /**
     * 获取音频Mime类型
     */
    @JvmStatic
    fun getAudioMimeType(path: String): String? {
        val fileSuffix = MediaFiles.getFileExtension(path)
        return when (fileSuffix) {
            ".mp3", ".m4a", ".wav", ".mkv" -> "audio/*"
            else -> "audio/*"
        }
    }

    /**
     * 判断是否图片后缀
     */
    @JvmStatic
    fun isImageSuffix(suffix: String): Boolean {
        return when (suffix) {
            ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" -> true
            else -> false
        }
    }

    /**
     * 判断是否为视频后缀
     */
    @JvmStatic
    fun isVideoSuffix(suffix: String): Boolean {
        // ".mpeg4" counts as video here, and getVideoMimeType maps it to video/mp4.
        return suffix == ".mp4" || suffix == ".mpeg4" || suffix == ".3gp"
    }

    /**
     * 是是否为音频后缀
     */
    @JvmStatic
    fun isAudioSuffix(suffix: String): Boolean {
        return when (suffix) {
            ".wav", ".m4a", ".mp3", ".mkv" -> true
            else -> false
        }
    }

    @JvmStatic
    fun isGifFile(suffix: String?): Boolean {
        if (suffix.isNullOrBlank()) {
            return false
        }
        // This is a case-insensitive substring test, so full names work: "a.GIF" and "x.gif.bak"
        // both return true.
        return suffix.contains(".gif", ignoreCase = true)
    }
}
