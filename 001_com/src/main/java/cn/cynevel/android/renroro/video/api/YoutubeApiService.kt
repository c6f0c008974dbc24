/*
 * Wraps the YouTube Data API client in three asynchronous calls: keyword search, one region's
 * most-popular chart, and lookup by video ids. Each call runs its blocking request on the io
 * scheduler and delivers the result on the main scheduler to a SimpleHttpCallback. All three share one
 * lazily built YouTube client, the same API key and the same error path. A failure is first
 * checked for a quota message, then passed to the listener with the message taken from the error's
 * JSON body when one is present. Each call returns its Disposable so the caller can cancel it.
 */
package cn.cynevel.android.renroro.video.api

import androidx.lifecycle.LifecycleOwner
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.VideoErrorType
import cn.cynevel.android.renroro.bean.YoutubeErrorInfo
import cn.talvafen.lib.basic.app.MartianApp
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.youtube.YouTube
import com.google.api.services.youtube.model.SearchListResponse
import com.google.api.services.youtube.model.VideoListResponse
import com.rxjava.rxlife.life
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.cynevel.android.middleware.config.AppKeyConstant
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import cn.cynevel.android.renroro.video.VideoErrorReporter
import io.reactivex.Single
import app.util.JsonUtils
import app.mvp.RxSchedulers2
import app.net.ApiFactory
import app.util.ResourceUtils
import app.util.SignatureUtils

/**
 * youtube 相关接口
 */
object YoutubeApiService {

    /**
     * Both lookaheads consume nothing, so find() succeeds on any line that holds both words in
     * either order, case-sensitive. For example, "you have exceeded your quota" matches while
     * "Quota Exceeded" does not.
     */
    private val QUOTA_EXCEEDED_PATTERN = Pattern.compile(
        "(?=.*exceeded)(?=.*quota)"
        )
    /**
     * At most 25 results per page for search and the chart; fetchVideosById sets no limit.
     */
    private const val PAGE_SIZE = 25L
    private val VIDEO_PARTS = listOf("snippet", "contentDetails", "statistics")
    /**
     * Built once, on first use, which happens inside a request body on the io scheduler. The two
     * headers send the app's package name and signing-certificate SHA-1 with every request, as
     * Google expects for API keys restricted to an Android app.
     */
    private val youtube: YouTube by lazy {
        val packageName = MartianApp.getInstance().packageName
        val hash = SignatureUtils.getCertSha1(MartianApp.getInstance())
        val initializer = HttpRequestInitializer { request ->
            request.headers.set("X-Android-Package", packageName)
            request.headers.set("X-Android-Cert", hash)
        }

        YouTube.Builder(
            NetHttpTransport(),
            GsonFactory(),
            initializer
        )
                .setApplicationName(ResourceUtils.getString(R.string.app_name))
                .setRootUrl(System.getProperty(ApiFactory.BASE_URL_PROPERTY)?.let { "$it/" } ?: YouTube.DEFAULT_ROOT_URL)
                .build()
    }

    /**
     * Searches videos only, one page per call: pass a previous response's nextPageToken as
     * pageToken, or null for the first page.
     */
    fun searchVideos(
        keyword: String,
        pageToken: String? = null,
        lifecycleOwner: LifecycleOwner? = null,
        listener: SimpleHttpCallback<SearchListResponse>
    ): Disposable {
        val disposable = Single.create<SearchListResponse> {
            try {
                val result = youtube.search().list(listOf("snippet"))
                        .setQ(keyword)
                        .setPageToken(pageToken)
                        .setType(listOf("video"))
                        .setKey(AppKeyConstant.getYoutubeKey())
                        .setMaxResults(PAGE_SIZE)
                        .execute()
                it.onSuccess(result)
            } catch (t: Throwable) {
                t.printStackTrace()
                it.onError(t)
            }
        }.subscribeOn(RxSchedulers2.io)
                .observeOn(RxSchedulers2.ui)
                .doOnError {
                    // Runs on the main scheduler before the listener's onError, so quota reporting
                    // happens whatever the listener does with the error.
                    checkQuotaError(it)
                }
                .let {
                    if (lifecycleOwner != null) {
                        it.life(lifecycleOwner)
                    } else {
                        it
                    }
                }
                .subscribe({
                    listener.onNext(it)
                }, {
                    // The code is always -1, so callers can only tell errors apart by the message,
                    // which is empty when the error has none.
                    listener.onError(-1, extractErrorMessage(it))
                })
        return disposable
    }

    fun fetchMostPopular(
        regionCode: String,
        pageToken: String? = null,
        lifecycleOwner: LifecycleOwner? = null,
        listener: SimpleHttpCallback<VideoListResponse>
    ): Disposable {
        val disposable = Single.create<VideoListResponse> {
            try {
                val result = youtube.videos().list(VIDEO_PARTS)
                        .setChart("mostPopular")
                        .setPageToken(pageToken)
                        .setRegionCode(regionCode)
                        .setKey(AppKeyConstant.getYoutubeKey())
                        .setMaxResults(PAGE_SIZE)
                        .execute()
                it.onSuccess(result)
            } catch (t: Throwable) {
                t.printStackTrace()
                it.onError(t)
            }
        }.subscribeOn(RxSchedulers2.io)
                .observeOn(RxSchedulers2.ui)
                .doOnError {
                    checkQuotaError(it)
                }
                .let {
                    if (lifecycleOwner != null) {
                        it.life(lifecycleOwner)
                    } else {
                        it
                    }
                }
                .subscribe({
                    listener.onNext(it)
                }, {
                    listener.onError(-1, extractErrorMessage(it))
                })
        return disposable
    }

    /**
     * Looks up the given ids in one request with the same parts as the chart; no page size or page
     * token is set.
     */
    fun fetchVideosById(
        ids: List<String>,
        lifecycleOwner: LifecycleOwner? = null,
        listener: SimpleHttpCallback<VideoListResponse>
    ): Disposable {
        val disposable = Single.create<VideoListResponse> {
            try {
                val result = youtube.videos().list(VIDEO_PARTS)
                        .setId(ids)
                        .setKey(AppKeyConstant.getYoutubeKey())
                        .execute()
                it.onSuccess(result)
            } catch (t: Throwable) {
                t.printStackTrace()
                it.onError(t)
            }
        }.subscribeOn(RxSchedulers2.io)
                .observeOn(RxSchedulers2.ui)
                .doOnError {
                    checkQuotaError(it)
                }
                .let {
                    if (lifecycleOwner != null) {
                        it.life(lifecycleOwner)
                    } else {
                        it
                    }
                }
                .subscribe({
                    listener.onNext(it)
                }, {
                    listener.onError(-1, extractErrorMessage(it))
                })
        return disposable
    }

    /**
     * Reports EXCEEDED_QUOTA when the extracted message, not the raw one, matches the quota
     * pattern; a null error is ignored.
     */
    private fun checkQuotaError(e: Throwable?) {
        if (e == null) {
            return
        }
        if (QUOTA_EXCEEDED_PATTERN.matcher(extractErrorMessage(e)).find()) {
            VideoErrorReporter.report(VideoErrorType.EXCEEDED_QUOTA)
        }
    }

    private fun extractErrorMessage(throwable: Throwable?): String {
        var str = throwable?.message
        if (throwable == null || str.isNullOrEmpty()) {
            return ""
        }

        try {
            // With no '{' in the message, idx is -1 and substring throws, so the catch keeps the
            // raw message; for example, a plain "timeout" is returned unchanged.
            val idx = str.indexOfFirst { it == '{' }
            val json = str.substring(idx)
            // If the JSON parses but carries no message, str becomes null and the function returns
            // an empty string.
            str = JsonUtils.fromJson(json, YoutubeErrorInfo::class.java).message
        } catch (e: Exception) {
        }
        return str ?: ""
    }
}
