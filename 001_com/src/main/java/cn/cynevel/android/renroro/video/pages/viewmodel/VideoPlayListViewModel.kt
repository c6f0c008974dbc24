/*
 * Fetches video details page by page for a fixed list of ids and publishes them as play-list
 * entries. The ids come lazily from the play manager in chunks of 25, and pageIndex points at the
 * next chunk to fetch. A refresh resets pageIndex to zero, and only a successful response advances
 * it. Each page is posted paired with its refresh flag, so observers can tell a replacement from
 * an appended page. The caller's callbacks report end of data, success or failure.
 */
package cn.cynevel.android.renroro.video.pages.viewmodel

import androidx.lifecycle.LifecycleOwner
import cn.cynevel.android.renroro.bean.VideoPlayListEntity
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.api.YoutubeApiService
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.videoListToEntities
import com.google.api.services.youtube.model.VideoListResponse
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData

class VideoPlayListViewModel : BaseKotlinViewModel() {
    // Video ids grouped into pages of 25 for batched lookups
    private val splitVideoIds by lazy {
        // If no play manager is returned, the list is empty and every load reports end at once.
        getVideoPlayManager(RenroRoHelper)?.chunkVideoIds(25) ?: emptyList()
    }

    private var pageIndex = 0

    val videoListLiveData = BooleanLiveData<Pair<List<VideoPlayListEntity>, Boolean>>()

    fun loadVideos(
        lifecycleOwner: LifecycleOwner, refresh: Boolean = true,
        onVideoLoadEnd: () -> Unit, onVideoLoadComplete: () -> Unit, onVideoLoadFailed: () -> Unit
    ) {
        if (refresh) {
            pageIndex = 0
            showLoading()
        }
        val ids = splitVideoIds.getOrNull(pageIndex)
        // getOrNull gives null once pageIndex is past the last chunk, which the caller sees as the
        // end of the list.
        if (ids.isNullOrEmpty()) {
            if (refresh) dismissLoading()
            onVideoLoadEnd()
            return
        }
        YoutubeApiService.fetchVideosById(ids, lifecycleOwner, object :
            SimpleHttpCallback<VideoListResponse>() {
            override fun onNext(response: VideoListResponse?) {
                if (refresh) dismissLoading()
                // Advanced only on success, so after a failure the next call asks for the same
                // chunk again.
                pageIndex++
                videoListLiveData.postValue(
                    Pair(videoListToEntities(response).map { VideoPlayListEntity(false, it) }, refresh)
                )
                onVideoLoadComplete()
            }

            override fun onError(code: Int, message: String?) {
                if (refresh) dismissLoading()
                super.onError(code, message)
                onVideoLoadFailed()
            }
        })
    }
}
