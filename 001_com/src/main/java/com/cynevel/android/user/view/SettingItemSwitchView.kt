/*
 * A settings row that shows a title, an optional subtitle and an image used as an on/off switch.
 * The layout is inflated into the view itself. The title, subtitle and starting state come from
 * XML attributes, and the state defaults to on. The background follows skin changes through a
 * helper. A throttled click on the switch flips the state, swaps the icon and reports the new
 * value to a single listener.
 */
package com.cynevel.android.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cynevel.android.user.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_setting_item_switch.view.*
import app.util.DensityUtils
import app.rx.consumer.RxUtils
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

class SettingItemSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SkinCompatSupportable {

    private val skinHelper: SkinCompatBackgroundHelper
    /**
     * Holds the current switch state. It starts as true and is overwritten in init by the
     * attribute value.
     */
    private var checked = true
    private var onSettingSwitchListener: ((SettingItemSwitchView, Boolean) -> Unit)? = null

    init {
        // Inflation has to come first, because the setters below use the inflated child views.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item_switch, this, true)
        skinHelper = SkinCompatBackgroundHelper(this)
        // Reads the background attributes now, so that applySkin can reapply them later.
        skinHelper.loadFromAttributes(attrs, defStyleAttr)
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SettingItemSwitchView
        )
        setTitle(array.getString(R.styleable.SettingItemSwitchView_user_switchTitle))
        setSubTitle(array.getString(R.styleable.SettingItemSwitchView_user_switchSubTitle))
        setChecked(array.getBoolean(R.styleable.SettingItemSwitchView_user_switchChecked, true))
        // The typed array is released only after all three attributes have been read.
        array.recycle()

        // 开关点击，300ms 内防重复点击
        RxUtils.bindThrottledClick(
            Consumer {
                // The state is flipped before the listener runs, so the listener gets the new
                // value; for example, on becomes off and the listener receives false.
                setChecked(!checked)
                onSettingSwitchListener?.invoke(
                    this@SettingItemSwitchView,
                    checked
                )
            },
            300,
            ivSwitch
        )

    }

    override fun applySkin() {
        skinHelper.applySkin()
    }

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        }
    }

    fun setSubTitle(subTitle: String?) {
        val start = DensityUtils.dpToPx(16f)
        val end = DensityUtils.dpToPx(16f)
        val top: Int
        val bottom: Int
        // Without a subtitle, the vertical padding is 12dp; with one, it is 6dp. The horizontal
        // padding stays at 16dp in both cases.
        if (subTitle.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
            top = DensityUtils.dpToPx(12f)
            bottom = DensityUtils.dpToPx(12f)
        } else {
            tvSubTitle.text = subTitle
            tvSubTitle.visibility = View.VISIBLE
            top = DensityUtils.dpToPx(6f)
            bottom = DensityUtils.dpToPx(6f)
        }
        clContainer.setPadding(start, top, end, bottom)
    }

    /**
     * Calling this in code updates the state and icon but does not notify the listener; only
     * clicks do.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        ivSwitch.setImageResource(if (checked) R.drawable.icon_tuisong_green else R.drawable.icon_tuisong_white)
    }

    fun setOnSettingSwitchListener(onSettingSwitchListener: ((SettingItemSwitchView, Boolean) -> Unit)) {
        // Replaces any listener set earlier; only one is kept.
        this.onSettingSwitchListener = onSettingSwitchListener
    }
}
