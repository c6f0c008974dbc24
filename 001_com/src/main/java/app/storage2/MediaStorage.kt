package app.storage2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.storage.paths.StorageConfig
import app.storage2.request.RequestFactory
import app.thread.serial.MainThreadExecutor
import app.thread.serial.SerialExecutor
import cn.talvafen.lib.storage.IUIHandler
import cn.talvafen.lib.storage.request.callback.Callback
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object MediaStorage {
    @JvmField
    var config: StorageConfig? = null

    @JvmField
    var threadPool: SerialExecutor? = null

    @JvmField
    var executor: Executor? = null


    // 未设置配置时返回一个新的默认配置（不保存）
    private val config2: StorageConfig
        get() = config ?: StorageConfig()

    /**
     * When neither a config nor its uiHandler is set, each access creates a fresh
     * StorageUiHandler.
     */
    private val uiHandler: IUIHandler
        get() = config2.uiHandler ?: StorageUiHandler()

    /**
     * Replacing the config later does not rebuild a threadPool or executor already created, so set
     * it before their first use.
     */
    fun setConfig(config: StorageConfig) {
        this@MediaStorage.config = config
    }

    /**
     * Built lazily on first call. The null check and assignment run without a lock, so make the
     * first call from one thread.
     */
    fun getThreadPool(): SerialExecutor {
        if (threadPool == null) {
            // With no executorService in the config, a new cached thread pool backs the serial
            // executor.
            threadPool = SerialExecutor(
                maxConcurrent = 10,
                pool = config2.executorService ?: Executors.newCachedThreadPool()
            )
        }
        return threadPool!!
    }

    fun getExecutor(): Executor {
        if (executor == null) {
            // With no executor in the config, work posted here runs through MainThreadExecutor.
            executor = config2.executor ?: MainThreadExecutor()
        }
        return executor!!
    }

    /**
     *  创建一个 [RequestFactory] 实例来处理文件操作请求。
     *
     * @param context Android 上下文
     * @return 一个用于构建文件操作请求的 [RequestFactory] 实例
     * @see RequestFactory
     */
    @JvmStatic
    fun createStorageBuilder(
        context: Context
    ): RequestFactory {
        // Each call returns a new factory, so requests share no builder state.
        return RequestFactory(context)
    }

    /**
     * 以视频类型保存到 [relativePath] / [relativePath_Q]，并设置时长。
     *
     * @param context Context
     * @param duration Long = 0
     */
    @JvmStatic
    fun <T : Any?> saveMediaWithRelativePaths(
        context: Context,
        source: T,

        relativePath: String,

        relativePath_Q: String,

        /** 媒体文件显示的名称*/
        displayName: String?,

        /** 音频或视频文件的持续时间*/
        duration: Long = 0,

        /** 接收保存操作结果的可选回调函数*/
        callback: Callback?
    ) {
        // Always typed as video whatever the source is. Without @JvmOverloads, Java callers must
        // supply duration.
        val request =
            createStorageBuilder(context).createRequest(media = source).setRelativePath(
                category = relativePath,
                customCategory = relativePath_Q
            ).setDisplayName(displayName = displayName)
                .setDuration(duration = duration).asVideo()

        request.execute(callback)
    }

    /**
     * 保存到配置的 musicDir / rootDir。
     *
     * @param context Context
     * @param callback : Callback?
     */
    @JvmStatic
    fun <T : Any?> saveImage(
        context: Context,
        source: T,
        /** 媒体文件显示的名称*/
        publicRelativePath: String?,

        /** 存储的响应回调*/
        callback: Callback?
    ) {

        // Paths come from config2, so with no config set, a default StorageConfig's musicDir and
        // rootDir are used.
        createStorageBuilder(context = context).createRequest(
            media = source
        ).setRelativePath(
            category = config2.musicDir,
            customCategory = config2.rootDir
        ).setDisplayName(
            displayName = publicRelativePath
        ).asAudio().execute(callback = callback)
    }

    /**
     * 保存到配置的 downloadsDir / rootDir。
     *
     * @param context Context
     * @param callback : Callback?
     */
    @JvmStatic
    fun <T : Any?> saveVideo(
        context: Context, source: T,
        /** 媒体文件显示的名称*/
        publicRelativePath: String?,
        /** 存储的响应回调*/
        callback: Callback?
    ) {
        createStorageBuilder(context = context).createRequest(
            media = source
        ).setRelativePath(
            category = config2.downloadsDir,
            customCategory = config2.rootDir
        ).setDisplayName(
            displayName = publicRelativePath
        ).asDownload().execute(callback = callback)
    }

    /**
     * 存储文档文件方法，保存到配置的 picturesDir / rootDir。
     *
     * @param context Context 上下文
     * @param displayName : String? 自定义显示名称
     * @param callback : Callback? 存储结果回调
     */
    @JvmStatic
    fun <T : Any?> saveDocument(
        context: Context,
        source: T,

        /** 媒体文件显示的名称*/
        displayName: String?,

        /** 存储的响应回调*/
        callback: Callback?
    ) {

        // Directories come from config2's picturesDir and rootDir. The request is typed as image.
        createStorageBuilder(context = context).createRequest(
            media = source
        ).setRelativePath(
            category = config2.picturesDir,
            customCategory = config2.rootDir
        ).setDisplayName(displayName = displayName).asImage().execute(callback)
    }


    /**
     * 保存媒体文件到指定相对路径的方法
     *
     * @param context Context 上下文对象
     * @param relativePath : String 相对路径
     * @param relativePath_Q : String Android 10 及以上使用的相对路径
     * @param displayName : String? 显示名称
     * @param callback : Callback? 存储操作完成后的回调函数
     * @param type : Int 媒体类型
     */
    @JvmOverloads
    @JvmStatic
    fun <T : Any?> saveFileWithRelativePaths(
        context: Context,
        source: T,

        relativePath: String,

        relativePath_Q: String,

        /** 保存后的新文件名*/
        displayName: String?,

        /** 保存操作完成后的回调函数*/
        callback: Callback?,
        type: Int = 0
    ) {
        // 创建存储请求
        val request = createStorageBuilder(context = context).createRequest(
            media = source, mediaType = type
        )

        // 配置存储路径参数
        request.setRelativePath(
            category = relativePath, customCategory = relativePath_Q
        ).setDisplayName(
            displayName = displayName
        ).asImage().execute(callback)

    }

    /**
     * 使用沙盒缓存保存到 [relativePath_Q]
     *
     * @param context Context 上下文
     * @param displayName : String? 自定义显示名称
     * @param callback : Callback? 存储结果回调
     */
    @JvmStatic
    fun <T : Any?> saveToScopedPath(
        context: Context,
        /** 要存储到沙盒的资源文件*/
        source: T,

        relativePath_Q: String,

        /** 保存后媒体文件显示的名称*/
        displayName: String?,

        /** 存储操作的结果回调*/
        callback: Callback?
    ) {

        // 使用RequestFactory创建存储请求
        createStorageBuilder(
            context = context
        ).createRequest(
            cacheInSandbox = true,
            media = source
        ).setRelativePath(
            category = null,
            customCategory = relativePath_Q
        ).setDisplayName(
            displayName = displayName
        ).asImage().execute(callback)

    }

    /**
     * 将媒体文件保存到指定目录的方法
     *
     * @param context Context 应用程序上下文
     * @param displayName : String? 媒体文件显示的名称
     * @param relativePathPrefix : String? 存储目录
     * @param callback : Callback? 存储操作结果的回调函数
     */
    @JvmStatic
    fun <T : Any?> saveToDirectory(
        context: Context,

        source: T,

        /** 保存后媒体文件显示的名称*/
        displayName: String?,

        /** 指定存储相对路径前缀*/
        relativePathPrefix: String?,

        /** 可选的回调函数，接收存储结果*/
        callback: Callback?
    ) {
        // 使用RequestFactory创建存储请求
        val request = createStorageBuilder(context)
            .createRequest(
                /** 待存储的媒体资源或路径*/
                media = source
            )

        // 设置存储的目标目录和重命名
        request.setDirectory(
            /** 指定内部路径前缀*/
            categoryCustom = relativePathPrefix
        )
            .setDisplayName(
                /** 指定重命名的名称*/
                displayName = displayName
            )
            // 执行存储请求
            .execute(callback)
    }


    /**
     *
     * @param context Context
     * @param relativePathPrefix : String? = Environment.DIRECTORY_PICTURES,                  存储目录
     * @param displayName : String?                                                          存储到媒体库中名称
     * @param callback : Callback?
     * @param type : Int = 0                                                                 媒体类型
     */
    @JvmOverloads
    @JvmStatic
    fun <T : Any?> saveFileToDirectory(
        context: Context, source: T,
        /** 媒体文件显示的名称*/
        displayName: String?,
        relativePathPrefix: String? = Environment.DIRECTORY_PICTURES,
        /** 存储的响应回调*/
        callback: Callback?,
        type: Int = 0
    ) {

        // 使用RequestFactory创建存储请求
        // [in]       media: 待添加到媒体存储的资源文件
        val request =
            createStorageBuilder(context).createRequest(media = source,
                /** 媒体类型 */
                mediaType = type
            )

        // 设置存储的目标目录和重命名
        request.setDirectory(
            // 指定内部路径前缀
            categoryCustom = relativePathPrefix
        ).setDisplayName(
            // 指定重命名的名称
            displayName = displayName
        )
            .asImage()
            // 执行存储请求
            .execute(callback)
    }


    /**
     *
     * @param context Context
     * @param displayName : String?                                                          显示名称
     * @param relativePathPrefix : String? = Environment.DIRECTORY_MOVIES,                 存储目录
     * @param callback : Callback?
     */
    @JvmOverloads
    @JvmStatic
    fun <T : Any?> saveToMovies(
        context: Context, source: T,
        /** 媒体文件显示的名称*/
        displayName: String?,
        relativePathPrefix: String? = Environment.DIRECTORY_MOVIES,
        /** 存储的响应回调*/
        callback: Callback?
    ) {
        // DIRECTORY_MOVIES applies only when the argument is omitted. An explicit null reaches
        // setDirectory as null.
        val request = createStorageBuilder(context = context).createRequest(
            media = source
        )

        request.setDirectory(
            categoryCustom = relativePathPrefix
        ).setDisplayName(
            /** 存储到媒体库中的名称 */
            displayName = displayName
        ).asVideo().execute(callback)
    }


    /**
     * 保存到配置的 moviesDir / rootDir，并设置时长。
     *
     * @param context Context
     * @param displayName : String?                                                          存储到媒体库中名称
     * @param duration Long = 0,
     * @param callback : Callback?
     */
    @JvmStatic
    fun <T : Any?> saveMediaWithDuration(
        context: Context,
        source: T,
        /**
         * 媒体文件显示的名称
         */
        displayName: String?,
        /**
         * 媒体文件的持续时间
         */
        duration: Long = 0,
        /**
         * 存储操作完成后的回调函数
         */
        callback: Callback?,
    ) {
        // 创建存储请求并配置相关参数
        val request =
            createStorageBuilder(context = context).createRequest(
                media = source
            ).setRelativePath(
                category = config2.moviesDir,
                customCategory = config2.rootDir
            ).setDisplayName(
                displayName = displayName
            ).setDuration(duration).asVideo()

        // There is no @JvmOverloads here, so Java callers must pass duration. Kotlin callers get 0
        // when it is omitted.
        request.execute(callback)
    }

    /**
     * 以默认时长 0 调用 [saveMediaWithDuration]
     *
     * @param context Context
     * @param displayName : String?                                                          存储到媒体库中名称
     * @param callback : Callback?
     */
    @JvmStatic
    fun <T : Any?> saveMedia(
        context: Context, source: T,
        /** 媒体文件显示的名称*/
        displayName: String?,
        /** 存储的响应回调*/
        callback: Callback?
    ) {
        // Omits duration, so saveMediaWithDuration stores 0.
        saveMediaWithDuration(
            context = context,
            source = source,
            displayName = displayName,
            callback = callback
        )
    }


    /**
     * The names callers save under: to the pictures folder ([saveDocument]), to a pair of
     * relative paths ([saveFileWithRelativePaths]), and a video with its duration
     * ([saveMediaWithRelativePaths]).
     */
    @JvmStatic
    fun <T : Any?> saveToPictures(context: Context, source: T, displayName: String?, callback: Callback?) =
        saveDocument(context, source, displayName, callback)

    @JvmStatic
    fun <T : Any?> saveWithDefaultRelativePaths(
        context: Context, source: T, relativePath: String, relativePath_Q: String, displayName: String?, callback: Callback?
    ) = saveFileWithRelativePaths(context, source, relativePath, relativePath_Q, displayName, callback)

    @JvmStatic
    fun <T : Any?> saveBitmap(
        context: Context, source: T, relativePath: String, relativePath_Q: String, displayName: String?, callback: Callback?
    ) = saveFileWithRelativePaths(context, source, relativePath, relativePath_Q, displayName, callback)

    @JvmStatic
    fun <T : Any?> saveMediaFileWithRelativePaths(
        context: Context, source: T, relativePath: String, relativePath_Q: String, displayName: String?, duration: Long, callback: Callback?
    ) = saveMediaWithRelativePaths(context, source, relativePath, relativePath_Q, displayName, duration, callback)

    @JvmStatic
    fun isMainThread(): Boolean {
        // True only when running on the main Looper's thread.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    @JvmStatic
    fun logError(msg: String?) {
        // The tag is fixed. The default StorageUiHandler discards the message, so nothing is
        // logged unless the config supplies a uiHandler.
        uiHandler.logE("Mate-Storage", msg)
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        // With the default handler, null or blank messages show no toast.
        uiHandler.showToast(context, message)
    }

    @JvmStatic
    fun scanMediaFile(context: Context, file: File) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).let { mediaScanIntent ->
            val contentUri: Uri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)
        }
    }


}
