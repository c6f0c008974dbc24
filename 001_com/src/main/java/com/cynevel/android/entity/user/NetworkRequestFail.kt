/*
 * Carries an error code and message; both fields stay mutable after creation.
 */
package com.cynevel.android.entity.user

data class NetworkRequestFail(var errorCode: Int, var errorMsg: String)
