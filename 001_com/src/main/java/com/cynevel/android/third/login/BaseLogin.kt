/*
 * One sign-in platform (Google, Twitter ...) started from a host activity. login() starts the
 * platform's authorization; its result comes back through onActivityResult and is reported to the
 * callback set with setLoginCallback.
 */
package com.cynevel.android.third.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity

abstract class BaseLogin(private val activity: FragmentActivity, @LoginPlatform val platform: String) {
    private var callback: SOLoginCallback? = null

    abstract fun login()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun setLoginCallback(callback: SOLoginCallback?) {
        this.callback = callback
    }

    fun callback(): SOLoginCallback? = callback

    fun hostActivity(): FragmentActivity = activity
}
