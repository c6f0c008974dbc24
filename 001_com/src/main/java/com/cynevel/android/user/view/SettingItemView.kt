package com.cynevel.android.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.user.R

/**
 * A row of the settings pages: its title (the layout's android:text), a subtitle, a red dot and an
 * icon on the right.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true)
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        setTitle(array.getString(0))
        array.recycle()
        setSubTitle(null)
        setRedPotVisibility(false)
        setRedPotNum(0)
        setRightIconResId(0)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.itemTitle)!!.text = title
    }

    fun setSubTitle(subTitle: String?) {
        val tvSubTitle = findViewById<TextView>(R.id.itemSubTitle)!!
        tvSubTitle.text = subTitle
        tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setRedPotVisibility(visible: Boolean) {
        findViewById<View>(R.id.itemRedDot)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A count above 0 shows in red on the right; 0 hides it.
     */
    fun setRedPotNum(num: Int) {
        val tvRedDotNum = findViewById<TextView>(R.id.itemRedDotNum)!!
        tvRedDotNum.text = num.toString()
        tvRedDotNum.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    /**
     * 0 hides the right icon.
     */
    fun setRightIconResId(resId: Int) {
        val ivRightIcon = findViewById<ImageView>(R.id.itemRightIcon)!!
        ivRightIcon.setImageResource(resId)
        ivRightIcon.visibility = if (resId == 0) View.GONE else View.VISIBLE
    }
}
