/*
 * The adjustments run in onAttachedToWindow, after the superclass attach, and only when
 * LocaleUtils reports right-to-left. The class is open, so subclasses inherit them.
 */
package com.cynevel.android.middleware.rtl

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import skin.support.widget.SkinCompatEditText
import app.common.LocaleUtil

/**
 * RTL 语言下清除光标样式，并按从左到右解析对齐方式
 */
open class LtrEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) :
    SkinCompatEditText(context, attrs, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (LocaleUtil.isRtl()) {
            // API 29 and above use the public setter. Older versions write TextView's private
            // mCursorDrawableRes field by reflection. Any failure is printed and ignored, so
            // gravity is still converted.
            try {
                // 清除光标样式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setTextCursorDrawable(0)
                } else {
                    val mCursorDrawableRes =
                        TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    mCursorDrawableRes.isAccessible = true
                    mCursorDrawableRes[this] = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Example: START|CENTER_VERTICAL becomes LEFT|CENTER_VERTICAL, keeping the text
            // left-aligned.
            gravity = Gravity.getAbsoluteGravity(gravity, LAYOUT_DIRECTION_LTR)
        }
    }
}
