/*
 * Loads the original-music list through a service built by ApiManager. It also declares a
 * runtime-retained annotation whose companion holds tag strings.
 */
package app.music.api

import app.api.ApiManager
import com.cynevel.android.middleware.player.IMusicApi
import com.cynevel.android.middleware.post.MusicPost
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object MusicRepository {
    /**
     * With no backing field, each read calls createService again instead of reusing one instance.
     */
    private val musicApi: IMusicApi
        get() = ApiManager.createService<IMusicApi>(
            IMusicApi::class.java
        )

    /**
     * The map, null included, goes to getOriMusicList unchanged, and requestWithCallbackFlag
     * reports to listener with the flag false.
     */
    @JvmStatic
    fun loadOriginalMusicList(map: Map<String, Any>?, listener: SimpleHttpCallback<List<MusicPost?>?>) {
        ApiManager.requestWithCallbackFlag<List<MusicPost?>?>(
            musicApi.getOriMusicList(map),
            listener,
            false
        )
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TagAnnotation {
        /**
         * These are var, not const, so any code can reassign them at run time.
         */
        companion object TagValues {
            var squareRecommendTag: String = "squareRecommend"
            var homePageSelfTag: String = "homePageSelf"
            var coAuthorTag: String = "COAUTHOR_TAG"
            var coCreateTag: String = "COCREATE"
            var coCreatedTag: String = "COCREATED"
            var coAuthorSearchTag: String = "COAUTHOR_SEARCH"
            var coAuthorHotTag: String = "COAUTHOR_HOT"
            var coAuthorNewestTag: String = "COAUTHOR_NEWST"
            var coAuthorCollectionTag: String = "COAUTHOR_COLLECTION"
            var coAuthorFollowTag: String = "COAUTHOR_FOLLOW"
            var followTag: String = "FOLLOW"
            var praiseTag: String = "PRAISE"
            var commentTag: String = "COMMENT"
            var voteTag: String = "VOTE"
        }
    }
}
