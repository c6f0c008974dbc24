/*
 * RecyclerView that, while dispatch is enabled, settles on every touch event whether its parent
 * may take the gesture, then hands the event to normal RecyclerView dispatch. ACTION_DOWN stores
 * the start point and blocks interception. ACTION_MOVE decides by the dominant axis, and ACTION_UP
 * or ACTION_CANCEL release the parent again. The disallowIntercept field holds the last request
 * made to this view, so a descendant that claimed the gesture keeps the parent blocked.
 */
package com.cynevel.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/***
 * 根据滑动方向决定是否允许父容器拦截触摸事件
 */
class RecyclerViewAtViewPager2 : RecyclerView {

    /**
     * When false, the interception logic is skipped and events go straight to the default
     * dispatch.
     */
    private var dispatchEnabled = true
    private var downX: Int = 0
    private var downY: Int = 0

    private var disallowIntercept: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)

    fun getDispatchEnabled(): Boolean {
        return dispatchEnabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dispatchEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                    disallowIntercept = false
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    if (abs(moveX - downX) > abs(moveY - downY)) {
                        if (disallowIntercept) {
                            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        } else {
                            // Positive when the finger moved left. For example, a down at x 300
                            // and a move to 200 give 100, which asks whether the list can still
                            // scroll toward its end. If it cannot, the parent is allowed to
                            // intercept and take the swipe.
                            val direction = downX - moveX
                            parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(direction))
                        }
                    } else {
                        // Mostly vertical drags always stay with this list.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                else -> {
                    //do nothing
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setDispatch(dispatch: Boolean) {
        this.dispatchEnabled = dispatch
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Recorded before the request is passed on, so the ACTION_MOVE branch can honour it.
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
