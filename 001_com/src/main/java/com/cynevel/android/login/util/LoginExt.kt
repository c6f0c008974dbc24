/*
 * Helpers for the login flow: one routes a scheme string to the main screen, and the others
 * convert between platform names and ThirdLoginType codes. Both conversions fall back to Google
 * for null or unknown input.
 */
package com.cynevel.android.login.util

import android.content.Intent
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.login.ad.IOperateView
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.component.componentlib.router.ARouterHelper

fun String?.dispatchByScheme(operateHandler: IOperateView) {
    SOLogUtil.i("splash dispatch scheme: $this")
    // Navigation happens only when a user is logged in and onPreAdClick returns false; otherwise
    // the scheme is only logged.
    if (UserManager.isLoggedIn() && !operateHandler.onPreAdClick())
        ARouterHelper.navigateWithConfig("/main/main") {
            withInt("home_index", 1)
            withString("jumpScheme", this@dispatchByScheme)
            withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
}

fun Int?.toPlatformName(): String {
    return when (this) {
        ThirdLoginType.GOOGLE -> "google"
        ThirdLoginType.FACEBOOK -> "facebook"
        ThirdLoginType.TWITTER -> "twitter"
        else -> "google"
    }
}

@ThirdLoginType
fun String?.toThirdLoginType(): Int {
    return when (this) {
        "google" -> ThirdLoginType.GOOGLE
        "facebook" -> ThirdLoginType.FACEBOOK
        "twitter" -> ThirdLoginType.TWITTER
        else -> ThirdLoginType.GOOGLE
    }
}
