/*
 * A login or register request that the server refused, with its message.
 */
package com.cynevel.android.login.exception

class LoginRegisterException(message: String?) : RuntimeException(message)
