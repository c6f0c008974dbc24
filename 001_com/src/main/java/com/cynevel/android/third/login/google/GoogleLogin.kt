/*
 * Google sign-in for BaseLogin. login() launches Google's sign-in activity with request code
 * RC_SIGN_IN, and onActivityResult turns the returned intent into an account and reports the
 * outcome through callback(). A successful result carries a JSON object holding the account id and
 * the ID token. A missing value or an ApiException becomes onError.
 */
package com.cynevel.android.third.login.google

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.cynevel.android.third.login.LoginPlatform
import com.cynevel.android.third.login.SOLoginException

import com.cynevel.android.third.login.BaseLogin
import app.util.JsonUtils
import app.util.ResourceUtils
import com.cynevel.android.login.R

class GoogleLogin(activity: FragmentActivity)
    : BaseLogin(activity, LoginPlatform.GOOGLE) {

    /**
     * Built on first use. Requesting an ID token with the configured server client id is what
     * makes account.idToken available in the result handler.
     */
    private val googleSignInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.getString(R.string.google_server_client_id))
                .build()
        )
    }

    override fun login() {
        // Signing out first drops the previously chosen account, so the user picks an account
        // again instead of the cached one being reused.
        googleSignInClient.signOut()
        hostActivity().startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // Google Sign In was successful
                val account = task.getResult(ApiException::class.java)
                val userId = account.id
                val idToken = account.idToken

                if (!userId.isNullOrEmpty() && !idToken.isNullOrEmpty()) {
                    callback()?.onSuccess(this, JsonUtils.toJson(mapOf("userId" to userId, "idToken" to idToken)))
                } else {
                    callback()?.onError(this, SOLoginException("id or idToken is null"))
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                callback()?.onError(this, SOLoginException(e))
            }
        }
    }

    companion object {
        const val RC_SIGN_IN = 1000
    }
}
