/*
 * An exception that carries only an optional message; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.cynevel.android.flutter.plugins

import androidx.annotation.Keep

@Keep
class FlutterError(message: String?) : Exception(message)
