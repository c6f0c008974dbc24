/*
 * Makes the sign-in platform that a page asked for and keeps it, so that the page's activity
 * results reach the platform that started the authorization.
 */
package com.cynevel.android.third.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cynevel.android.third.login.google.GoogleLogin
import com.cynevel.android.third.login.twitter.TwitterLogin

object LoginPlatformManager {
    private var platform: BaseLogin? = null

    /** Null for a platform that has no sign-in here (facebook). */
    fun getPlatform(activity: FragmentActivity, @LoginPlatform name: String): BaseLogin? {
        platform = when (name) {
            LoginPlatform.GOOGLE -> GoogleLogin(activity)
            LoginPlatform.TWITTER -> TwitterLogin(activity)
            else -> null
        }
        return platform
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        platform?.onActivityResult(requestCode, resultCode, data)
    }
}
