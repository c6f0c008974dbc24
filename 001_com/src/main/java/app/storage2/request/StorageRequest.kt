/*
 * Holds the settings for one storage operation: the data, the target folder and name, media size
 * and duration, and compression and scan options. It also hands out media, file and permission
 * operators, creating a default for each when none was set. Setters return this so that calls
 * chain, and subclasses supply setExtPublishDir, startRequest and buildResult. The aliases at the
 * end map MediaStorage builder names onto these setters.
 */
package app.storage2.request

import android.content.Context
import android.graphics.Bitmap
import app.media.storage.StorageDirs
import app.net.result.Response2
import app.storage.operator.file.FileOperator
import app.storage.operator.media.RoutingMediaOperator
import app.storage.operator.media.factory.MediaOperatorFactory
import app.storage.operator.permission.ContextPermissionOperator
import app.storage2.MediaStorage
import app.storage2.request.callback.DefaultCallback
import cn.talvafen.lib.storage.operator.file.IFileOperator
import cn.talvafen.lib.storage.operator.media.IMediaOperator
import cn.talvafen.lib.storage.operator.permission.IPermissionOperator
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File

/**
 * The context is kept as given; RequestFactory always passes the application context.
 */
abstract class StorageRequest<T>(var context: Context) {

    /**
     * 媒体信息操作器
     */
    var mediaOperator: IMediaOperator? = null

    /**
     * 文件内容操作器
     */
    var fileOperator: IFileOperator<*>? = null

    /**
     * 权限操作器
     */
    var permissionOperator: IPermissionOperator? = null

    /**
     * 待存储的数据
     */
    var data: T? = null

    /**
     * 待存储的文件夹路径
     */
    var file: File? = null

    /**
     * 待存储的文件名
     */
    var fileName: String? = null

    /**
     * 发布文件下的路径 （只支持一级路径）
     */
    var subPath: String? = null

    /**
     * 文件名称前缀，用于自动生成文件名称。
     */
    var namePrefix: String = ""

    /**
     * 保存文件后，是否需要广播扫描媒体库
     */
    var isNoScan: Boolean = false

    /**
     * BitmapFile请求的压缩质量
     */
    var quality: Int = 0
    var duration = 0L


    /**
     * 要存储的文件的宽[width]、高[height]
     */
    var width = 0
    var height = 0


    /**
     * Bitmap压缩格式 [Bitmap.CompressFormat.JPEG] [Bitmap.CompressFormat.PNG] [Bitmap.CompressFormat.WEBP]
     */
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * Set together with compressFormat by setCompressOptions.
     */
    var isNeedCompress: Boolean = false
    /**
     * Written by RequestFactory.createRequest and 0 by default.
     */
    var sampleSize = 0

    /**
     * 设置文件存储的大小[width][height]
     */
    fun setMediaSize(width: Int = 0, height: Int = 0): StorageRequest<T> {
        // With no arguments this call resets both width and height to 0.
        this.width = width
        this.height = height
        return this
    }


    /**
     * 设置文件存储路径为共有目录[publishDir]
     *
     * @param subPath 默认为[publishDir]不为空，则指定文件存储到[publishDir]的[subPath]子目录下
     */
    abstract fun setExtPublishDir(
        publishDir: String? = null,
        subPath: String? = null
    ): StorageRequest<T>


    /**
     * 设置文件存储路径为内部路径-缓存
     */
    fun setCacheDir(subPath: String? = null): StorageRequest<T> {
        // Each directory setter overwrites file, so the last one called decides the folder.
        // subPath is passed through to StorageDirs.
        file = StorageDirs.cacheDir(context, subPath)
        return this
    }

    /**
     * 设置文件存储路径为app的外部存储-缓存
     */
    fun setExtAppCacheDir(subPath: String? = null): StorageRequest<T> {
        file = StorageDirs.externalCacheDir(context, subPath)
        return this
    }

    /**
     * 设置文件存储路径为app的外部存储-文件路径
     */
    fun setExtAppFileDir(subPath: String? = null): StorageRequest<T> {
        file = StorageDirs.externalFilesDir(context, subPath)
        return this
    }

    /**
     * 设置文件存储路径为内部路径-文件路径
     */
    fun setFileDir(subPath: String? = null): StorageRequest<T> {
        file = StorageDirs.filesDir(context, subPath)
        return this
    }


    /**
     * Sets the same flag as disableScan.
     */
    @Deprecated("请使用scanFile")
    fun setNoScanLegacy(): StorageRequest<T> {
        isNoScan = true
        return this
    }

    /**
     * 表示工具类将不会在操作完成后主动扫描文件
     * ，需要调用者手动扫描
     */
    fun disableScan(): StorageRequest<T> {
        isNoScan = true
        return this
    }

    /**
     * @param isNeed 是否需要压缩
     * @param compressFormat 表示压缩方式
     */
    fun setCompressOptions(
        compressFormat: Bitmap.CompressFormat,
        isNeed: Boolean
    ): StorageRequest<T> {
        this.compressFormat = compressFormat
        this.isNeedCompress = isNeed
        return this
    }

    /**
     * 可由子类提供实现
     */
    abstract fun startRequest(callback: Callback?)

    /**
     * 异步执行存储操作
     */
    fun startWithDefaultCallback() {
        // A new DefaultCallback is created on every call.
        startRequest(DefaultCallback())

    }

    /**
     * 如果是子线程，则直接执行，如果是主线程，则放到子线程中执行。
     */
    fun runAsync(call: () -> Unit) {
        // Off the main thread the call runs synchronously. On the main thread it is queued on the
        // pool, and runAsync returns before the work finishes.
        if (!MediaStorage.isMainThread()) {
            call.invoke()
        } else {
            MediaStorage.getThreadPool().execute(call)
        }
    }

    /**
     * Replaces data with the argument, which may be null.
     */
    fun withData(bitmap: T?): StorageRequest<T> {
        this.data = bitmap
        return this
    }

    /**
     * Only an operator for this request's T is accepted here, although the field stores
     * IFileOperator<*>.
     */
    fun withFileOperator(fileOperator: IFileOperator<T>): StorageRequest<T> {
        this.fileOperator = fileOperator
        return this
    }


    fun withMediaOperator(operator: IMediaOperator): StorageRequest<T> {
        mediaOperator = operator
        return this
    }

    fun withPermissionOperator(operator: IPermissionOperator): StorageRequest<T> {
        permissionOperator = operator
        return this
    }


    fun useImageMediaOperator(): StorageRequest<T> {
        // Each use* method replaces any operator set earlier; a later withMediaOperator call
        // overrides it again.
        mediaOperator = MediaOperatorFactory.createOperator(1)
        return this
    }

    fun useVideoMediaOperator(): StorageRequest<T> {
        mediaOperator = MediaOperatorFactory.createOperator(2)
        return this
    }

    fun useAudioMediaOperator(): StorageRequest<T> {
        mediaOperator = MediaOperatorFactory.createOperator(3)
        return this
    }

    fun useDownloadsMediaOperator(): StorageRequest<T> {
        mediaOperator = MediaOperatorFactory.createOperator(4)
        return this
    }


    /**
     * A RoutingMediaOperator is installed only when no operator was set, and it stays in the
     * field, so later calls return that same instance.
     */
    fun getOrCreateMediaOperator(): IMediaOperator {
        if (mediaOperator == null) {

            mediaOperator = RoutingMediaOperator()
        }
        return mediaOperator!!
    }


    /**
     * This is never null, because namePrefix defaults to an empty string.
     */
    fun getNamePrefixOrEmpty(): String {

        return namePrefix
    }


    /**
     * Returns data exactly as it was last assigned.
     */
    fun getResultData(): T? {
        return data
    }


    fun setMediaDuration(duration: Long = 0L): StorageRequest<T> {
        this.duration = duration
        return this
    }

    fun withFileName(name: String?): StorageRequest<T> {
        this.fileName = name
        return this
    }

    /**
     * The default is a FileOperator, created once and then kept.
     */
    fun getOrCreateFileOperator(): IFileOperator<*> {
        if (fileOperator == null) {
            fileOperator = FileOperator()
        }
        return fileOperator!!
    }

    /**
     * The default operator only checks WRITE_EXTERNAL_STORAGE against this request's context.
     */
    fun getOrCreatePermissionOperator(): IPermissionOperator {
        if (permissionOperator == null) {
            permissionOperator = ContextPermissionOperator(context)
        }
        return permissionOperator!!
    }

    abstract fun buildResult(): Response2

    /**
     * For example, file /cache/img with fileName a.jpg gives /cache/img/a.jpg. If either value is
     * null the result is null, and File.resolve returns an absolute fileName unchanged.
     */
    fun resolveOutputFile(): File? {
        return if (file != null && fileName != null) file!!.resolve(fileName!!) else null
    }

    /**
     * The builder names MediaStorage calls: [category] is the legacy public folder,
     * [customCategory] the relative path from Android Q on.
     */
    fun setRelativePath(category: String?, customCategory: String?) = setExtPublishDir(category, customCategory)

    /**
     * The same value is passed as both publishDir and subPath.
     */
    fun setDirectory(categoryCustom: String?) = setExtPublishDir(categoryCustom, categoryCustom)

    fun setDisplayName(displayName: String?) = withFileName(displayName)

    fun setDuration(duration: Long) = setMediaDuration(duration)

    /**
     * The as* aliases select operators through MediaOperatorFactory codes 1 to 4, in the same way
     * as the use* methods.
     */
    fun asImage() = useImageMediaOperator()

    fun asVideo() = useVideoMediaOperator()

    fun asAudio() = useAudioMediaOperator()

    fun asDownload() = useDownloadsMediaOperator()

    /**
     * Passes the callback straight to startRequest, even when it is null.
     */
    fun execute(callback: Callback?) = startRequest(callback)
}
