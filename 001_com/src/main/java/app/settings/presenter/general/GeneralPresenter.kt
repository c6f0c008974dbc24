/*
 * Measures and clears the app's caches for the general settings view. computeCacheSize adds up the
 * internal cache folder, plus the external one when storage is mounted, and formats the total.
 * loadCacheSize runs that on io and delivers the text on ui. clearCache shows loading, wipes the
 * stored cache and both folders, measures again, shows the new size, and hides loading whether it
 * succeeds or fails.
 */
package app.settings.presenter.general

import android.content.Context
import android.os.Environment
import app.cache.CacheCleaner
import app.log.Logger
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.mvp.RxSchedulers2
import app.rx.consumer.SimpleSingleConsumer
import cn.talvafen.lib.basic.mvp.IModel
import cn.talvafen.lib.basic.utils.FileUtil
import com.cynevel.android.user.page.setting.general.IGeneralView
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * 通用设置页面的Presenter
 *
 */
class GeneralPresenter(view: IGeneralView) : BasePresenter<IGeneralView, IModel>(view, DefaultModel.create()) {

    companion object {
        /**
         * Shown when the total is 1 byte or less, when measuring throws, or when formatting
         * returns empty.
         */
        const val DEFAULT_CACHE_SIZE = "0M"
    }

    /**
     * 计算缓存大小
     */
    private fun computeCacheSize(context: Context): String {
        var size: Long
        try {
            //缓存大小
            size = FileUtil.getFolderSize(context.cacheDir)
            //加上sd卡中的缓存大小
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                size += FileUtil.getFolderSize(context.externalCacheDir)
            }
        } catch (e: Exception) {
            Logger.error(e, "GeneralPresenter: getAllCacheSize error.")
            // A failure on the external folder also discards the internal total already summed, so
            // the default text is shown.
            size = 0L
        }
        var cacheSize = DEFAULT_CACHE_SIZE
        // Totals of 0 or 1 byte keep the default text.
        if (size > 1L) {
            val fmtSize = FileUtil.formatFileSize(size)
            if (!fmtSize.isNullOrEmpty()) {
                cacheSize = fmtSize
            }
        }
        return cacheSize
    }

    /**
     * 加载缓存大小
     */
    fun loadCacheSize(context: Context): Disposable {
        // The true value only starts the chain; the map runs on io and the result is handed back
        // to ui before the view is touched.
        return Single.just(true)
                .observeOn(RxSchedulers2.io)
                .map<String> {
                    computeCacheSize(context.applicationContext)
                }
                .observeOn(RxSchedulers2.ui)
                .doOnSuccess { cacheSize ->
                    view?.setCacheSizeText(cacheSize)
                }
                .subscribeWith(SimpleSingleConsumer())
    }

    /**
     * 清空缓存
     */
    fun clearCache(context: Context): Disposable {
        // subscribeOn ui makes doOnSubscribe call showLoading on the UI thread; the deletions run
        // after observeOn moves to io.
        return Single.just(true)
                .doOnSubscribe { view?.showLoading() }
                .subscribeOn(RxSchedulers2.ui)
                .observeOn(RxSchedulers2.io)
                .map<String> {
                    //清除本地缓存
                    CacheCleaner.clear(context)
                    //清除文件缓存
                    FileUtil.deleteFolder(context.cacheDir)
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                        FileUtil.deleteFolder(context.externalCacheDir)
                    // The size is measured again rather than assumed to be zero, so anything left
                    // after deletion is still shown.
                    computeCacheSize(context)
                }
                .observeOn(RxSchedulers2.ui)
                .doOnSuccess { cacheSize ->
                    view?.setCacheSizeText(cacheSize)
                }
                .doFinally { view?.dismissLoading() }
                .subscribeWith(SimpleSingleConsumer())
    }
}
