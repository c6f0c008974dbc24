/*
 * Keeps the bound views of an activity above the soft keyboard: while it shows, a view's bottom
 * margin is the keyboard's height less the navigation bar; once it hides, the margin given at
 * binding.
 */
package com.cynevel.android.middleware.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.ScreenUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil

class ActivityHelper(private val activity: Activity) {
    private val margins = mutableMapOf<Int, Int>()

    fun attach() {
        KeyboardUtil().attachKeyboardListener(activity, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) = setMargins { height - ScreenUtils.getNavigationBarHeight(activity) }

            override fun keyBoardHide(height: Int) = setMargins { it }

            override fun onViewChanged() {}

            override fun onOtherHeightChange(height: Int) {}
        })
    }

    fun bindView(id: Int, bottomMargin: Int) {
        margins[id] = bottomMargin
    }

    private fun setMargins(margin: (Int) -> Int) {
        for ((id, bottomMargin) in margins) {
            val view = activity.findViewById<View>(id) ?: continue
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = margin(bottomMargin)
                view.layoutParams = it
            }
        }
    }
}
