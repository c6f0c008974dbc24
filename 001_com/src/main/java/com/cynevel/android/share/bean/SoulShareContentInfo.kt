package com.cynevel.android.share.bean

import android.app.Activity
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.middleware.bean.ChatShareInfo
import com.facebook.FacebookCallback
import com.facebook.share.Sharer

/**
 * What every channel reads from a share: the activity it starts from, the in-app (chat) share info
 * or the request it is fetched for, the Facebook result callback and the hashtag's string resource.
 */
open class SoulShareContentInfo(val activity: Activity) {
    var shareInfo: ChatShareInfo? = null
    var shareRequest: ShareRequest? = null
    var facebookCallback: FacebookCallback<Sharer.Result>? = null
    var soulHastagRes: Int = 0
}
