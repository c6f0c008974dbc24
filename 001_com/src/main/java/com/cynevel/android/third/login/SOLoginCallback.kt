/*
 * Receives the outcome of a login attempt together with the BaseLogin that produced it.
 */
package com.cynevel.android.third.login

interface SOLoginCallback {
    fun onSuccess(platform: BaseLogin, data: String)
    fun onError(platform: BaseLogin, exception: SOLoginException)
    fun onCancel(platform: BaseLogin)
}
