/*
 * Two standalone helpers: one loads a string resource whose name is a base name plus a language
 * suffix chosen from the region, the other checks whether a media list is exactly one video that
 * passes a duration check.
 */
package app.publish.media

import android.content.Context
import app.avatar.DataCenter
import cn.talvafen.lib.basic.utils.DateUtils
import com.cynevel.android.mediagallery.bean.Photo
import com.cynevel.android.middleware.bean.MediaType

fun getLocalizedString(context: Context, name: String): String {
    val quefix = when {
        DataCenter.getRegion() == "KR" -> "ko"
        DataCenter.getRegion() == "JP" -> "ja"
        else -> "en"
    }
    // For region KR and name "title", this looks up "title_ko"; if no such resource exists,
    // getIdentifier returns 0 and getString throws.
    val resId = context.resources.getIdentifier(name + "_" + quefix, "string", context.packageName)

    return context.getString(resId)
}

fun isSingleVideo(mediaList: List<Photo>): Boolean {
    // Empty lists and lists of two or more give false; videoEntity is null-checked before its
    // duration is read.
    return mediaList.size == 1 && mediaList[0].type == MediaType.VIDEO
            && mediaList[0].videoEntity != null
            && DateUtils.isSecondsOverTen(mediaList[0].videoEntity.duration)
}
