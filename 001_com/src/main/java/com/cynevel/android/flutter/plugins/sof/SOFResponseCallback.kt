package com.cynevel.android.flutter.plugins.sof

/** Flutter's reply to a method the app invoked on a channel. */
interface SOFResponseCallback {
    fun success(result: Any?)

    fun error(errorCode: String?, errorMessage: String?)

    fun notImplemented()
}
