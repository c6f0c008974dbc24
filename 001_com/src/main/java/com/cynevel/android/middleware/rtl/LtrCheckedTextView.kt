/*
 * Checked text view that, under a right-to-left locale, rewrites its gravity to absolute left or
 * right values as resolved for left-to-right layout each time it is attached, so start-aligned
 * text stays on the left.
 */
package com.cynevel.android.middleware.rtl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.R
import skin.support.widget.SkinCompatCheckedTextView
import app.common.LocaleUtil

class LtrCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.checkedTextViewStyle
) : SkinCompatCheckedTextView(context, attrs, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (LocaleUtil.isRtl()) {
            gravity = Gravity.getAbsoluteGravity(gravity, LAYOUT_DIRECTION_LTR)
        }
    }
}
