package com.cynevel.android.share.bean

import android.app.Activity
import android.graphics.Bitmap

/**
 * A picture share: the picture, its file, the hashtag and text that go with it, and the tags the
 * publish page gets (Explore channel).
 */
class SoulSharePhotoContentInfo(activity: Activity) : SoulShareContentInfo(activity) {
    var soulShareImage: Bitmap? = null
    var soulHashtag: String? = null
    var shareImagePath: String = ""
    var photoContentText: String? = null
    var exploreTagsStr: String? = null
}
