/*
 * Holds extension helpers for views. Touch-outside handlers register through
 * BaseActivity.addTouchListener and compute the view's window position on every event. Keyboard
 * changes go through ActivityUtils2.setKeyboardShown. The RecyclerView checks tell whether an item
 * is in the first or last row of a vertical list or grid. Lottie URL loading is guarded against
 * empty input. Click binding goes through RxUtils.bindThrottledClick, and every click alias
 * forwards to singleClick with its default interval of 500.
 */
package com.cynevel.android.middleware.exts

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import app.rx.consumer.RxUtils
import app.util.ActivityUtils2
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.base.BaseActivity
import io.reactivex.functions.Consumer

/**
 * 设置点击外部事件 点击外部 隐藏
 * @receiver View
 * @param activity BaseActivity<*>
 * @param hide Function0<Unit>
 */
fun View.autoHide(activity: BaseActivity<*>, hide: () -> Unit) {
    activity.addTouchListener {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        // Example: a view at (100, 200) with a width of 50 and a height of 30 gives the rect (100,
        // 200, 150, 230). A touch at (160, 210) falls outside it and triggers hide.
        val hitRect = Rect(location[0], location[1], location[0] + width, location[1] + height)
        // The hit rect is in the window's coordinates. Any touch outside it calls hide.
        if (!hitRect.contains(it.x.toInt(), it.y.toInt())) {
            // No action filter is applied, so moves and ups outside the view call hide too, and it
            // can run several times in one gesture.
            hide()
        }
    }
}

/**
 * 设置点击外部事件 点击外部 清除焦点 设置 InputView(edittext)是否隐藏键盘
 * @receiver View
 * @param activity BaseActivity<*>
 */
fun View.autoHideClearFocus(activity: BaseActivity<*>) {
    activity.addTouchListener {
        // Reacting only to ACTION_DOWN means this runs at most once per gesture.
        if (it.action == MotionEvent.ACTION_DOWN) {
            val focused = activity.currentFocus
            if (focused is EditText) {
                val location = intArrayOf(0, 0)
                focused.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val right = left + focused.width
                val bottom = top + focused.height
                // The inequalities are strict, so a touch exactly on the edge counts as outside.
                // For a field spanning x 0 to 300, a touch at x = 300 hides the keyboard.
                val realTouchPosition = it.x > left && it.x < right && it.y > top && it.y < bottom
                if (!realTouchPosition) {
                    ActivityUtils2.setKeyboardShown(activity, false)
                    focused.clearFocus()
                }
            }
        }
    }
}

/**
 * 隐藏键盘
 */
fun EditText?.hideKeyboard() {
    this?.let {
        ActivityUtils2.setKeyboardShown(it, false)
    }
}

/**
 * 判断当前itemView是否是最后一个元素
 * @receiver RecyclerView?
 * @param itemView View
 * @return Boolean
 */
fun RecyclerView?.isEndItem(itemView: View): Boolean {
    // A null receiver or a missing layout manager yields false.
    val recyclerView = this ?: return false
    val layoutMgr = this.layoutManager ?: return false
    // item的index
    val itemPosition = recyclerView.getChildAdapterPosition(itemView)
    // item的数量
    val totalItemCount = recyclerView.adapter?.itemCount ?: 0
    // GridLayoutManager is a subclass of LinearLayoutManager, so its branch must come first.
    // Horizontal layouts always yield false.
    return when (layoutMgr) {
        is GridLayoutManager -> {
            val itemSpans = layoutMgr.spanCount
            // The check compares row indexes. With spanCount 3 and 8 items, the last row is (8 -
            // 1) / 3 = 2, so positions 6 and 7 match, while position 5 is in row 1 and does not.
            itemPosition / itemSpans == (totalItemCount - 1) / itemSpans &&
                    layoutMgr.orientation == RecyclerView.VERTICAL
        }
        is LinearLayoutManager -> {
            itemPosition == totalItemCount - 1 &&
                    layoutMgr.orientation == RecyclerView.VERTICAL
        }
        else -> {
            false
        }
    }
}

/**
 * 判断当前itemView是否是第一个元素
 * @receiver RecyclerView?
 * @param itemView View
 * @return Boolean
 */
fun RecyclerView?.isStartItem(itemView: View): Boolean {
    val recyclerView = this ?: return false
    val layoutMgr = this.layoutManager ?: return false
    // item的index
    val itemPosition = recyclerView.getChildAdapterPosition(itemView)
    return when (layoutMgr) {
        is GridLayoutManager -> {
            val itemSpans = layoutMgr.spanCount
            // With spanCount 3, positions 0 to 2 are in row 0 and return true, while position 3
            // returns false.
            itemPosition / itemSpans == 0 && layoutMgr.orientation == RecyclerView.VERTICAL
        }
        is LinearLayoutManager -> {
            itemPosition == 0 && layoutMgr.orientation == RecyclerView.VERTICAL
        }
        else -> {
            false
        }
    }
}

/**
 * 安全设置url,防止崩溃&&打印log信息
 * @receiver LottieAnimationView
 * @param url String?
 */
fun LottieAnimationView.safeSetAnimationFromUrl(url: String?) {
    // For null or empty input, this logs and leaves the view's current animation untouched.
    if (url.isNullOrEmpty()) {
        Logger.logError("setAnimationFromUrl: url is empty")
        return
    }
    // The failure listener is set before the load starts, so failures of this load reach
    // LottieFailureLogger.
    setFailureListener(LottieFailureLogger)
    setAnimationFromUrl(url)
}

/**
 * 显示键盘
 */
/** showKeyboard and hideKeyboard under the names the region search calls. */
fun showSoftInput(editText: EditText?) = editText.showKeyboard()

fun hideSoftInput(editText: EditText?) = editText.hideKeyboard()

fun EditText?.hideSoftKeyboard() = hideKeyboard()

/**
 * A null receiver does nothing.
 */
fun EditText?.showKeyboard() {
    this?.let {
        ActivityUtils2.setKeyboardShown(it, true)
    }
}

/**
 * 单点击事件拓展
 * @receiver View?
 * @param intervalTime Long
 * @param onClick Function1<View, Unit>
 */
fun View?.singleClick(
    intervalTime: Long = 500,
    onClick: (view: View) -> Unit
) {
    // A null view is ignored, and no listener is bound.
    if (this != null) {
        RxUtils.bindThrottledClick(
            Consumer<Any> {
                // The callback receives the view the binding was made on.
                onClick(this@singleClick)
            },
            intervalTime,
            this
        )
    }
}

/** singleClick under the names its callers use. */
fun View?.onSingleClick(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

/**
 * Like the other aliases below, this one cannot pass an interval, so the default of 500 always
 * applies.
 */
fun View?.setThrottledClickListener(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

/** One singleClick handler for each of the views. */
fun Array<View>.onSingleClickAll(onClick: (view: View) -> Unit) = forEach { it.singleClick(onClick = onClick) }

fun View?.setOnSingleClickListener(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.onClick(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.onThrottleClick(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

/**
 * A null view is silently ignored, as it is in singleClick.
 */
fun onViewClick(view: View?, onClick: (view: View) -> Unit) = view.singleClick(onClick = onClick)

fun View?.setOnThrottleClickListener(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.clickThrottled(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.clickWithDebounce(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.setOnSafeClickListener(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

fun View?.setThrottleClick(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)

/** A click that guards against a double click: the second of two quick clicks is dropped. */
fun View?.setOnDoubleClickListener(onClick: (view: View) -> Unit) = singleClick(onClick = onClick)
