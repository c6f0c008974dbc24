package com.cynevel.android.middleware.view

import android.graphics.Typeface
import android.widget.TextView
import app.sdk.constants.AppConstants

/**
 * Sets a font from the app's assets on a text view; each font file is read once and shared
 * through AppConstants' typeface cache, as FontTextView does.
 */
object FontHelper {
    @JvmStatic
    fun applyFont(textView: TextView, assetPath: String) {
        val cache = AppConstants.typefaceCache ?: HashMap<String, Typeface>(10).also {
            AppConstants.typefaceCache = it
        }
        textView.typeface = cache.getOrPut(assetPath) {
            Typeface.createFromAsset(textView.context.assets, assetPath)
        }
    }
}
