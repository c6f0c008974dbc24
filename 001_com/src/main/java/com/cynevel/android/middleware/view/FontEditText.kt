package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import com.cynevel.android.middleware.R
import skin.support.widget.SkinCompatEditText

/**
 * An input that, like FontTextView, uses the font file named by the layout's customTypeface.
 */
class FontEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : SkinCompatEditText(context, attrs, defStyleAttr) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        val typefacePath = a.getString(R.styleable.FontTextView_customTypeface)
        a.recycle()
        if (!typefacePath.isNullOrEmpty()) {
            FontHelper.applyFont(this, typefacePath)
        }
    }
}
