package com.cynevel.android.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.cynevel.android.user.R

/**
 * A settings row whose value is a longer text under its title (the layout's android:text).
 */
class SettingItemLongTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item_long_text, this, true)
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        findViewById<TextView>(R.id.itemLongTitle)!!.text = array.getString(0)
        array.recycle()
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.itemLongContent)!!.text = content
    }
}
