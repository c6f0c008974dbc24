package com.cynevel.android.middleware.config

import app.log.Logger

/**
 * Where views report errors they recover from: each report goes to the app's error log.
 */
object AppConfig {

    @JvmStatic
    fun reportError(tag: String, message: String) = Logger.error("$tag: $message")

    @JvmStatic
    fun reportThrowable(throwable: Throwable) = Logger.error(throwable, throwable.message)
}
