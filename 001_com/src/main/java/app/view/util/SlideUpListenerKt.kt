/*
 * Adds a touch listener that tells a tap, a held press and an upward swipe apart by press time and
 * vertical travel. Between events it keeps the down position, the down time and the pending hold
 * runnable, and every callback is optional.
 */
@file:JvmName("SlideUpListenerKt")

package app.view.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

fun View.setOnSlideUpListener(
        onClick: ((View) -> Unit)? = null,
        onLongClick: ((View, Boolean) -> Unit)? = null,
        onSlideUp: ((View) -> Unit)? = null
) {
    setOnTouchListener(object : View.OnTouchListener {
        var downY: Float = 0f
        var downTime = 0L
        var longClickRunnable: LongClickRunnable? = null

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                    downTime = System.currentTimeMillis()
                    longClickRunnable = onLongClick?.let { LongClickRunnable(v, it) }
                    longClickRunnable?.let {
                        // A press held past 100 ms fires onLongClick(v, false) through the posted
                        // runnable.
                        v.postDelayed(it, 100)
                    }
                    // Returning true for the down event is what lets Android deliver the matching
                    // up event.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    v.removeCallbacks(longClickRunnable)
                    longClickRunnable = null
                    // onLongClick(v, true) runs on every release, taps included.
                    onLongClick?.invoke(v, true)
                    val y = event.y
                    when {
                        // Time is checked before distance, so a release within 100 ms is a click
                        // even after a swipe. On a slower release, down at y 500 and up at y 380
                        // gives 120 > 100, which counts as a slide up.
                        System.currentTimeMillis() - downTime <= 100 -> {
                            onClick?.invoke(v); return true
                        }
                        downY - y > 100 -> {
                            onSlideUp?.invoke(v); return true
                        }
                        else -> return false
                    }
                }
                else -> {
                    false
                }
            }

            return false
        }
    })

}
