/*
 * Keeps a page's bottom buttons at their bottom margin, lifted above the soft keyboard while it shows.
 */
package com.cynevel.android.middleware.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.talvafen.lib.basic.utils.KeyboardUtil

class ButtonLayoutHelper(private val activity: Activity) {
    /** The resting bottom margin of each button, by view id. */
    private val margins = HashMap<Int, Int>()

    fun setup() {
        KeyboardUtil().attachKeyboardListener(activity, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) = margins.forEach { (id, margin) -> place(id, margin + height) }

            override fun keyBoardHide(height: Int) = margins.forEach { (id, margin) -> place(id, margin) }

            override fun onViewChanged() {}

            override fun onOtherHeightChange(height: Int) {}
        })
    }

    fun setBottomMargin(viewId: Int, margin: Int) {
        margins[viewId] = margin
        place(viewId, margin)
    }

    private fun place(viewId: Int, margin: Int) {
        val view = activity.findViewById<View>(viewId) ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin
        view.layoutParams = params
    }
}
