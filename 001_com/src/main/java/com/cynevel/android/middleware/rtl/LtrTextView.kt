/*
 * Text view that, under a right-to-left locale, rewrites its relative START and END gravity to
 * LEFT and RIGHT on each window attach, so text keeps its left-to-right alignment.
 */
package com.cynevel.android.middleware.rtl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import skin.support.widget.SkinCompatTextView
import app.common.LocaleUtil

class LtrTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : SkinCompatTextView(context, attrs, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (LocaleUtil.isRtl()) {
            gravity = Gravity.getAbsoluteGravity(gravity, LAYOUT_DIRECTION_LTR)
        }
    }
}
