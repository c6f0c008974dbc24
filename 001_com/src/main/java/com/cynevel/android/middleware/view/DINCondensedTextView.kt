/*
 * Applies a condensed bold font from the app assets once inflation finishes, on top of
 * FontTextView's own setup; an instance built in code is not inflated, so this method never sets
 * its font.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

class DINCondensedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : FontTextView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        FontHelper.applyFont(this, "flutter_assets/fonts/DIN-Condensed-Bold-2.ttf")
    }
}
