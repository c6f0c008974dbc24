/*
 * A text view that can swap its default font for a typeface loaded from an assets path, which is
 * given in the customTypeface XML attribute. Loaded typefaces go into a shared map in
 * AppConstants, keyed by that path, so later views with the same path reuse the same Typeface
 * object instead of reading the asset again.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import app.sdk.constants.AppConstants
import com.cynevel.android.middleware.R
import skin.support.widget.SkinCompatTextView

open class FontTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The shared cache is created lazily on first use, so whichever view is built first allocates
     * it.
     */
    private fun init(attrs: AttributeSet?) {
        // 初始化Typeface缓存HashMap
        if (AppConstants.typefaceCache == null) {
            AppConstants.typefaceCache = HashMap(10)
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        // 获取xml中注册的字体文件路径
        val typefaceStr = a.getString(R.styleable.FontTextView_customTypeface)

        // 若未设置字体文件路径，则不改变默认字体
        if (!typefaceStr.isNullOrEmpty()) {
            // 如果缓存Map中有该Typeface文件，则直接使用缓存中的。否则读取assets字体文件，并放置入缓存
            if (AppConstants.typefaceCache!!.containsKey(typefaceStr)){
                typeface = AppConstants.typefaceCache!![typefaceStr]
            } else{
                // Throws if the path names no valid font asset, and nothing is cached in that
                // case.
                val typeface = Typeface.createFromAsset(context.assets, typefaceStr)
                AppConstants.typefaceCache!![typefaceStr] = typeface
                setTypeface(typeface)
            }
        }
        // The styled attributes must be recycled once the path has been read.
        a.recycle()
    }

    init {
        init(attrs)
    }
}
