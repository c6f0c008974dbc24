/*
 * Loads lists of music posts through an API interface that ApiManager creates. Type is a
 * runtime-retained annotation whose companion holds the string keys that name list sources.
 * loadMusicList is the single request path, and its result comes back asynchronously through the
 * callback.
 */
package com.cynevel.android.middleware.player

import app.api.ApiManager
import com.cynevel.android.middleware.post.MusicPost
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object MusicApiService {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            var squareRecommend = "squareRecommend" //广场音乐列表-推荐模块
            var homePageSelf = "homePageSelf" //个人主页-作品
            var coauthorTag = "COAUTHOR_TAG" //共创作者标签音频列表
            var cocreate = "COCREATE" // 我参与
            var cocreated = "COCREATED" // 正在用
            var coauthorSearch = "COAUTHOR_SEARCH" // 共创搜索
            var coauthorHot = "COAUTHOR_HOT" // 共创热门
            var coauthorNewest = "COAUTHOR_NEWST" // 最新原声
            var coauthorCollection = "COAUTHOR_COLLECTION" // 共创收藏夹
            var coauthorFollow = "COAUTHOR_FOLLOW" // 共创关注的人
            var follow = "FOLLOW"
            var praise = "PRAISE"
            var comment = "COMMENT"
            var vote = "VOTE"
        }
    }

    /**
     * A new API instance is requested from ApiManager on every call, not cached.
     */
    private fun getMusicApi(): IMusicApi {
        return ApiManager.createService(IMusicApi::class.java)
    }

    @JvmStatic
    fun loadMusicList(
        queryMap: MutableMap<String, Any?>?,
        listener: SimpleHttpCallback<List<MusicPost>>
    ) {
        // The query map, which may be null, goes straight to getOriMusicList, and
        // ApiManager.requestWithCallback delivers the result or error to listener.
        ApiManager.requestWithCallback(getMusicApi().getOriMusicList(queryMap), listener)
    }
}
