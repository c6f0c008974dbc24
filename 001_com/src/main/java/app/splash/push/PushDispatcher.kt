/*
 * Opens the screen a tapped push asks for. The splash parameter's type picks the payload class,
 * its extension JSON is parsed into it, and IOperateView is sent to a post detail or a tag square.
 * Any other type, a null parse or a thrown exception leads to its unknown page, and the click
 * event is tracked with the splash track id on every path.
 */
package app.splash.push

import app.analytics.EventTracker
import app.camera.dictionary.JsonUtils
import app.sdk.setup.CrashlyticsHelper
import app.log.Logger
import com.cynevel.android.login.ad.IOperateView
import com.cynevel.android.login.bean.SplashParam
import com.cynevel.android.chat.bean.push.PostDetailPush
import com.cynevel.android.chat.bean.push.TagPush

object PushDispatcher {
    const val TYPE_POST_DETAIL = "POST_DETAIL_OFFI"
    const val TYPE_TAG_POST = "TAG_POST"

    fun dispatchPush(
        splashParam: SplashParam,
        splashTrackId: String,
        operateHandler: IOperateView,
    ) {
        try {
            val ext = splashParam.emApnExt
            when (splashParam.getType()) {
                TYPE_POST_DETAIL -> {
                    val push = JsonUtils.parseObject(ext, PostDetailPush::class.java)
                    // A payload that parses to null falls back to the unknown page instead of
                    // opening a screen without ids.
                    if (push != null) {
                        operateHandler.toPostDetail(push.postId, push.authorId)
                    } else {
                        operateHandler.toUnknownPage()
                    }
                }
                TYPE_TAG_POST -> {
                    val push = JsonUtils.parseObject(ext, TagPush::class.java)
                    if (push != null) {
                        operateHandler.toTagSquare(push.tagId, push.tagName)
                    } else {
                        operateHandler.toUnknownPage()
                    }
                }
                else -> operateHandler.toUnknownPage()
            }
        } catch (exp: Exception) {
            // Any exception, whether from parsing or from the handler, is logged, recorded to
            // Crashlytics and still ends on the unknown page.
            Logger.error(exp, "splash dispatch push error")
            CrashlyticsHelper.recordException(exp)
            operateHandler.toUnknownPage()
        } finally {
            // Sits in finally so the click is counted even when the dispatch failed.
            EventTracker.trackClickPairs("App_PushMessageClick", "trackId", splashTrackId)
        }
    }
}
