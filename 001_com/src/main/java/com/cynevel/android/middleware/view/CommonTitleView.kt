package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cynevel.android.middleware.R

/**
 * A screen's title bar: a back button on the left and the title (the layout's android:text) in
 * the middle.
 */
class CommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.middleware_view_common_title, this, true)
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        findViewById<TextView>(R.id.tvCommonTitle)!!.text = a.getText(0)
        a.recycle()
    }

    fun setMiddleTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.tvCommonTitle)!!.text = title
    }

    fun setOnLeftClickListener(listener: (CommonTitleView) -> Unit) {
        findViewById<android.view.View>(R.id.ivCommonTitleBack)!!.setOnClickListener { listener(this) }
    }

    /** A modal page's title bar closes it: a close mark in place of the back arrow. */
    fun setCloseMode(close: Boolean) {
        findViewById<android.widget.ImageView>(R.id.ivCommonTitleBack)!!
            .setImageResource(if (close) R.drawable.middleware_ic_close else R.drawable.middleware_ic_back)
    }

    fun setCurrentBackgroundColor(@ColorRes colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}
