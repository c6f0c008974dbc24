/*
 * Makes an image view take part in skin switching: the background tint helper reads the view's
 * attributes at construction, reapplies them in applySkin and tracks background resource changes,
 * while setting an image resource also sets alpha from a stored preference.
 */
package com.cynevel.android.middleware.skin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatBackgroundHelper
import app.util.PreferenceUtils

class OpacityImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs), SkinCompatSupportable {
    private val backgroundTintHelper = SkinCompatBackgroundHelper(this)

    init {
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    override fun applySkin() {
        backgroundTintHelper.applySkin()
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper.onSetBackgroundResource(resId)
    }

    override fun setImageResource(resId: Int) {
        // Alpha is set only on this path, so images set any other way keep whatever alpha the view
        // already has.
        super.setImageResource(resId)
        // Dim the image while night mode is on
        alpha = if (PreferenceUtils.getBooleanByKey("sp_night_mode")) .8f else 1f
    }
}
