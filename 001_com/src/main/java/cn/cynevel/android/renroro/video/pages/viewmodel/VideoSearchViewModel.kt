package cn.cynevel.android.renroro.video.pages.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.cynevel.android.renroro.bean.VideoDisplayEntity
import cn.cynevel.android.renroro.video.api.YoutubeApiService
import cn.cynevel.android.renroro.video.searchResultsToEntities
import cn.cynevel.android.renroro.video.videoListToEntities
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData
import com.google.api.services.youtube.model.SearchListResponse
import com.google.api.services.youtube.model.VideoListResponse
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.Locale

/**
 * The trending page's state (TrendingVideosActivity and its two lists): the keyword submitted, the chart
 * of the user's region and the search results page by page (paired with whether the page replaces the
 * list), and the video picked.
 */
class VideoSearchViewModel : BaseKotlinViewModel() {
    val searchKeyword: MutableLiveData<String> = KeywordLiveData()

    /** The keyword, as the search list hears it. */
    val keywordLiveData: MutableLiveData<String> get() = searchKeyword

    val selectedVideo = MutableLiveData<VideoDisplayEntity>()

    val trendingList = BooleanLiveData<Pair<List<VideoDisplayEntity>, Boolean>>()

    val searchResultLiveData = BooleanLiveData<Pair<List<VideoDisplayEntity>, Boolean>>()

    private var trendingPageToken: String? = null
    private var searchPageToken: String? = null

    fun selectVideo(video: VideoDisplayEntity?) {
        video?.let { selectedVideo.value = it }
    }

    fun loadTrending(
        lifecycleOwner: LifecycleOwner, refresh: Boolean,
        onLoadEnd: () -> Unit, onLoadComplete: () -> Unit, onLoadFailed: () -> Unit
    ) {
        if (refresh) trendingPageToken = null else if (trendingPageToken == null) return onLoadEnd()
        YoutubeApiService.fetchMostPopular(Locale.getDefault().country, trendingPageToken, lifecycleOwner,
            object : SimpleHttpCallback<VideoListResponse>() {
                override fun onNext(response: VideoListResponse?) {
                    trendingPageToken = response?.nextPageToken
                    trendingList.value = Pair(response.videoListToEntities(), refresh)
                    if (trendingPageToken == null) onLoadEnd() else onLoadComplete()
                }

                override fun onError(code: Int, message: String?) {
                    onLoadFailed()
                }
            })
    }

    fun searchVideos(
        keyword: String?, lifecycleOwner: LifecycleOwner, refresh: Boolean,
        onLoadEnd: () -> Unit, onLoadComplete: () -> Unit, onLoadFailed: () -> Unit
    ) {
        if (keyword.isNullOrEmpty()) return onLoadEnd()
        if (refresh) searchPageToken = null else if (searchPageToken == null) return onLoadEnd()
        YoutubeApiService.searchVideos(keyword, searchPageToken, lifecycleOwner,
            object : SimpleHttpCallback<SearchListResponse>() {
                override fun onNext(response: SearchListResponse?) {
                    searchPageToken = response?.nextPageToken
                    searchResultLiveData.value = Pair(response.searchResultsToEntities(), refresh)
                    if (searchPageToken == null) onLoadEnd() else onLoadComplete()
                }

                override fun onError(code: Int, message: String?) {
                    onLoadFailed()
                }
            })
    }
}

/**
 * A keyword is news to the pages that are open when it is submitted, not to one opened later: the trending
 * list, shown again after a cancel, does not move to the search once more.
 */
private class KeywordLiveData : MutableLiveData<String>() {
    private var version = 0

    override fun setValue(value: String?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in String>) {
        val since = version
        super.observe(owner) { if (version > since) observer.onChanged(it) }
    }
}
