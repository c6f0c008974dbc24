/*
 * Shows a vertical single-choice list: setItemData inflates one row per title and marks the
 * selected one, and tapping a row moves the selection and redraws the markers. Each row keeps its
 * selection marker in its tag, so refreshSelected toggles markers by child index. The listener
 * fires only when the tapped row changes the selection, and the background follows the skin
 * helper.
 */
package com.cynevel.android.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynevel.android.user.R
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

/**
 * 设置页的通知开关view
 */
class SettingNoticeSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), SkinCompatSupportable {

    private val skinHelper: SkinCompatBackgroundHelper
    private var onSettingNoticeSwitchListener: ((SettingNoticeSwitchView, Int, String) -> Unit)? = null

    /**
     * Selected row index; a value outside the list leaves every marker hidden.
     */
    private var selectedPosition = 0

    init {
        orientation = VERTICAL
        skinHelper = SkinCompatBackgroundHelper(this)
        skinHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    private fun getItemView(title: String, position: Int): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_setting_notice_switch, this, false)
        val tvOptionTitle: TextView = itemView.findViewById<TextView>(R.id.tvOptionTitle)!!
        val selectIv: View = itemView.findViewById<View>(R.id.ivSelected)!!
        tvOptionTitle.text = title
        itemView.tag = selectIv
        itemView.setOnClickListener {
            // Tapping the current row skips the listener but still redraws.
            if (selectedPosition != position) {
                onSettingNoticeSwitchListener?.invoke(this, position, title)
            }
            selectedPosition = position
            refreshSelected()
        }
        return itemView
    }

    /**
     * 更新选择状态
     */
    private fun refreshSelected() {
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            val selectV = view.tag as? View
            // With selectedPosition 1 and three rows, only row 1's marker is visible; the others
            // are GONE.
            selectV?.visibility = if (index == selectedPosition) View.VISIBLE else View.GONE
        }
    }

    override fun applySkin() {
        skinHelper.applySkin()
    }

    /**
     * 设置开关项数据
     */
    fun setItemData(data: List<String>, selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Old rows go first so each click lambda's captured position again matches its child
        // index.
        removeAllViews()
        data.forEachIndexed { index, title ->
            addView(getItemView(title, index))
        }
        refreshSelected()
    }

    /**
     * 选择效果监听器
     */
    fun setOnSettingNoticeSwitchListener(onSettingNoticeSwitchListener: (SettingNoticeSwitchView, Int, String) -> Unit) {
        this.onSettingNoticeSwitchListener = onSettingNoticeSwitchListener
    }
}
