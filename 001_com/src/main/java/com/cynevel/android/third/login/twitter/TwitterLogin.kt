/*
 * Twitter login for BaseLogin. login() checks that TwitterCore is initialised, then starts
 * TwitterAuthClient authorization. Its callback reports either an error or a JSON object with the
 * token and its secret. The authorization result comes back through onActivityResult, which must
 * be forwarded to the same authClient instance for that callback to fire. Both the launch and the
 * return suppress the activity transition animation.
 */
package com.cynevel.android.third.login.twitter

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.cynevel.android.third.login.LoginPlatform
import com.cynevel.android.third.login.SOLoginException
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import com.cynevel.android.third.login.BaseLogin
import app.util.JsonUtils
import app.log.Logger

class TwitterLogin(activity: FragmentActivity) : BaseLogin(activity, LoginPlatform.TWITTER) {
    private val authClient: TwitterAuthClient by lazy {
        TwitterAuthClient()
    }

    override fun login() {
        if (!isTwitterCoreAvailable()) {
            callback()?.onError(this, SOLoginException("twitterCore hasn't started"))
            return
        }

        // Clears any authorization still pending from an earlier attempt so that this one can
        // start.
        authClient.cancelAuthorize()
        authClient.authorize(hostActivity(), object : Callback<TwitterSession>() {
            override fun failure(e: TwitterException?) {
                callback()?.onError(this@TwitterLogin, SOLoginException(e))
            }

            override fun success(result: Result<TwitterSession>?) {
                // A null result, data or token, or a token of another type, all end in the error
                // branch.
                val authToken = (result?.data?.authToken as? TwitterAuthToken)
                if (authToken == null) {
                    callback()?.onError(this@TwitterLogin, SOLoginException("authToken is null"))
                    return
                }

                val twitterParams = JsonUtils.toJson(
                    mapOf(
                        "authToken" to authToken.token,
                        "authTokenSecret" to authToken.secret
                    )
                )

                callback()?.onSuccess(this@TwitterLogin, twitterParams)
            }
        })
        hostActivity().overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the auth client's own request code is handled; other results are ignored.
        if (requestCode == authClient.getRequestCode()) {
            hostActivity().overridePendingTransition(0, 0)
            authClient.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun isTwitterCoreAvailable(): Boolean {
        return try {
            // An IllegalStateException from getInstance is taken to mean the Twitter SDK was not
            // initialised. It is logged here, and login() reports it before any UI starts.
            TwitterCore.getInstance()
            true
        } catch (e: IllegalStateException) {
            Logger.error(e, "twitterCore hasn't started")
            false
        }
    }

}
