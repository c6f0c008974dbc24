/*
 * Text view that switches to the Roboto Medium font asset once inflated from XML; views built in
 * code never run onFinishInflate.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet

class MediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : FontTextView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        FontHelper.applyFont(this, "font/Roboto-Medium.ttf")
    }
}
