/*
 * Hides the soft keyboard when the user presses anywhere outside the focused EditText, within an
 * activity's content view (or a given root) and any scrolling containers found beneath it. The
 * constructor walks the view tree once, and every touch listener it installs feeds into
 * dispatchTouchEvent. That method checks the focus and the press position, then notifies the
 * shared companion listener and asks ActivityUtils2 to close the keyboard. The listeners return
 * false, so touches still reach normal handling.
 */
package com.cynevel.android.chat.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityUtils2

/**
 * The constructor is private, and no instance is returned; the installed touch listeners are what
 * keep an instance reachable.
 */
class HideUtil private constructor(
    activity: Activity,
    rootView: ViewGroup?
) {
    init {
        val contentView: ViewGroup? =
            rootView ?: activity.findViewById<ViewGroup>(android.R.id.content)
        // Scrolling containers usually consume presses on their own area, so the root listener may
        // not see them; each container therefore gets its own listener.
        getScrollView(contentView, activity)
        contentView?.setOnTouchListener { v, event ->
            dispatchTouchEvent(activity, event)
            false
        }
    }

    private fun dispatchTouchEvent(activity: Activity, event: MotionEvent) {
        // Only the initial press is checked, so a whole scroll gesture triggers at most one hide.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = activity.currentFocus
            if (view != null) {
                if (isShouldHideInput(view, event)) {
                    // The window token is null when the focused view is detached, and
                    // hideSoftInput then does nothing.
                    hideSoftInput(activity, view.windowToken)
                }
            }
        }
    }

    /**
     * 遍历 所有View包含ScrollView、ListView、RecyclerView的滚动事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun getScrollView(group: ViewGroup?, activity: Activity) {
        if (group == null) return
        // The tree is walked once, so children added later get no listener; a matched ScrollView,
        // list or RecyclerView is not descended into.
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            when (view) {
                is ScrollView -> {
                    view.setOnTouchListener { v, event ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is AbsListView -> {
                    view.setOnTouchListener { v, event ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is RecyclerView -> {
                    view.setOnTouchListener { v, event ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is ViewGroup -> {
                    getScrollView(view, activity)
                }
            }
        }
    }

    /**
     * 隐藏输入键盘
     */
    private fun hideSoftInput(activity: Activity, token: IBinder?) {
        if (token != null) {
            // The listener is notified before the keyboard is told to close.
            hideListener?.onHide()
            ActivityUtils2.setKeyboardShown(activity, false)
        }
    }

    /**
     * 根据EditText所在坐标和点击坐标对比，判断是否隐藏键盘，因为当用户点击EditText时不需要把键盘隐藏掉
     */
    private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
        // A touch inside the focused EditText's on-screen bounds keeps the keyboard open. A focused
        // view that is not an EditText always hides it.
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            // Example: an EditText at screen (100,200), 300×50, gives Rect(100,200,400,250); a
            // press at (150,220) keeps the keyboard, while (150,260) hides it.
            val leftTop = Rect(location[0], location[1], location[0] + v.width, location[1] + v.height)
            return !leftTop.contains(event.rawX.toInt(), event.rawY.toInt())
        }
        return true
    }

    interface OnHideSoftListener {
        fun onHide()
    }

    companion object {
        /**
         * Held in the companion, so one listener is shared by every attached activity and stays
         * referenced until it is set to null.
         */
        private var hideListener: OnHideSoftListener? = null

        fun attach(activity: Activity) {
            HideUtil(activity, null)
        }

        fun attachTo(activity: Activity, rootView: ViewGroup?) {
            HideUtil(activity, rootView)
        }

        fun getHideListener(): OnHideSoftListener? = hideListener

        fun setHideListener(onHideListener: OnHideSoftListener?) {
            hideListener = onHideListener
        }
    }
}
