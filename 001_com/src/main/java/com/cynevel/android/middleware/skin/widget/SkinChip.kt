/*
 * Makes a Material chip follow skin changes. Construction hands the attributes to a text helper
 * and a background tint helper, then reads the chip background color resource id and resolves it
 * once, and applySkin repeats all three steps. Overridden setters call the platform method first
 * and then tell the matching helper, so the helpers hold the latest resource ids to reapply.
 */
package com.cynevel.android.middleware.skin.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.chip.Chip
import com.cynevel.android.middleware.R
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatTextHelper

class SkinChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.chipStyle
) : Chip(context, attrs, defStyleAttr), SkinCompatSupportable {
    private val mTextHelper by lazy { SkinCompatTextHelper.create(this) }
    private val mBackgroundTintHelper by lazy { SkinCompatBackgroundHelper(this) }
    /**
     * Resource id behind chipBackgroundColor, where 0 means none; every refresh replaces it with
     * the id returned by SkinCompatHelper.checkResourceId.
     */
    private var chipBackgroundRes: Int = 0

    companion object {
        private val CHIP_ATTRS = intArrayOf(R.attr.chipBackgroundColor)
    }

    init {
        mTextHelper.loadFromAttributes(attrs, defStyleAttr)
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr)
        // Index 0 of the returned array matches the single entry of CHIP_ATTRS, getResourceId
        // yields 0 when the attribute is absent, and the array is recycled right after the read.
        val typedArray = context.obtainStyledAttributes(attrs, CHIP_ATTRS, defStyleAttr, 0)
        chipBackgroundRes = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        updateChipBackground()
    }

    private fun updateChipBackground() {
        chipBackgroundRes = SkinCompatHelper.checkResourceId(chipBackgroundRes)
        // A zero id leaves the chip's current background color untouched.
        if (chipBackgroundRes != 0) {
            chipBackgroundColor = SkinCompatResources.getColorStateList(context, chipBackgroundRes)
        }
    }

    override fun applySkin() {
        mBackgroundTintHelper.applySkin()
        mTextHelper.applySkin()
        updateChipBackground()
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        mBackgroundTintHelper.onSetBackgroundResource(resId)
    }

    override fun setChipBackgroundColorResource(@ColorRes colorRes: Int) {
        chipBackgroundRes = colorRes
        chipBackgroundColor = ColorStateList.valueOf(SkinCompatResources.getColor(context, colorRes))
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes start: Int, @DrawableRes top: Int, @DrawableRes end: Int, @DrawableRes bottom: Int) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        mTextHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(@DrawableRes left: Int, @DrawableRes top: Int, @DrawableRes right: Int, @DrawableRes bottom: Int) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        mTextHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun setTextAppearance(resId: Int) {
        // Routes through the two-argument overload so the text helper hears of the change on
        // either call path.
        this.setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)
        mTextHelper.onSetTextAppearance(context, resId)
    }
}
