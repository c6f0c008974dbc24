/*
 * Wraps its children in a layout that takes every touch event itself and passes it to a
 * GestureDetector. A double tap plays a Lottie animation at the touch point and notifies
 * doubleClickListener. A confirmed single tap is sent by hand to the touchable child under the
 * finger: it may be a normal click, a ClickableSpan click or a stored listener. On each
 * ACTION_DOWN, scroll-group tags are spread through the subtrees of groups that are already
 * tagged. Touches on scroll-group views are still dispatched to the children, and their click
 * listener is moved by reflection into the doubleClickTag tag.
 */
package com.cynevel.android.detail.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEach
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.detail.R
import java.lang.reflect.Method
import android.animation.AnimatorListenerAdapter
import app.util.DensityUtils

class DoubleClickLayout2 : LinearLayout {

    companion object {
        /**
         * Also the tag value that marks a scroll-group view, so membership is tested with
         * getTag(scrollTagId) == TAG.
         */
        private const val TAG = "DoubleClickLayout"

        val scrollTagId = R.id.doubleClickScrollTag

        /**
         * Marks the view and all of its descendants as part of a scroll group.
         */
        fun tagScrollGroup(view: View) {
            view.setTag(R.id.doubleClickScrollTag, TAG)

            if (view !is ViewGroup) return

            (0 until view.childCount).forEach {
                val child = view.getChildAt(it)
                child.setTag(R.id.doubleClickScrollTag, TAG)
                // Recursion reaches every depth, so a whole subtree ends up tagged.
                if (child is ViewGroup) {
                    tagScrollGroup(child)
                }
            }
        }
    }


    /**
     * Both shorter constructors chain to the three-argument one, with null attrs and defStyleAttr
     * 0 as needed.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * Looks up a declared method, walking up the class hierarchy.
     */
    private fun findMethod(obj: Any, methodName: String, vararg params: Class<out Any>?): Method? {
        // Starts at the runtime class and moves to its superclass after each failed lookup,
        // because getDeclaredMethod only sees one class's own methods. It returns null once Any's
        // class is reached.
        var claxx: Class<*> = obj.javaClass
        while (claxx != Any ::class.java) {
            try {
                return claxx.getDeclaredMethod(methodName, *params)
            } catch (e: Exception) {
                claxx = claxx.superclass as Class<*>
            }
        }
        return null
    }

    private fun getFieldValue(obj: Any?, fieldName: String): Any? {
        if (obj == null || fieldName.isEmpty()) return null
        // Any exception, including a missing field, returns null at once, so only the runtime
        // class of obj is searched.
        var claxx: Class<*> = obj.javaClass
        while (claxx != Any::class.java) {
            try {
                val field = claxx.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(obj)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    // Reads the view's internal ListenerInfo through reflection.
    private fun invokeListenerInfo(view: View): Any? {
        // The lookup walks from the concrete view class up the hierarchy, and isAccessible is set
        // so that a non-public method can be invoked.
        val method = findMethod(view, "getListenerInfo")
        method?.isAccessible =true
        return method?.invoke(view)
    }

    private fun getOnClickListener(view: View): OnClickListener? {
        // Yields null when either the ListenerInfo or its mOnClickListener field is absent.
        val listenerInfo = invokeListenerInfo(view)
        listenerInfo?.let {
            return getFieldValue(it, "mOnClickListener") as OnClickListener?
        }
        return null
    }

    interface DoubleClickListener {
        fun onDoubleClick(event: MotionEvent)
    }

    /**
     * Lets the nested gesture listener refer to this layout.
     */
    private val self = this

    /**
     * The instance tag of this instance.
     */
    private val instanceTag = DoubleClickLayout2::class.java.toString() + hashCode()

    /**
     * The listener for double click event.
     */
    var doubleClickListener: DoubleClickListener? = null

    /**
     * The gesture detector.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        /**
         * The time of the last double tap.
         */
        var lastTapTime = -1L

        override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
            // Trace text only; it is not written anywhere.
            val trace = "action = ${ev?.action}  onSingleTapConfirmed  "

            // A confirmed tap within 500 ms of the last double tap is ignored. For example, a
            // double tap at t=1000 drops a tap confirmed at t=1400 but not one at t=1600.
            // lastTapTime starts at -1, so the first tap always passes.
            if (System.currentTimeMillis() - lastTapTime > 500) {
                ev?.let {
                    val v = findTouchedView(self, it.rawX, it.rawY)
                    v?.let {
                        // Outside scroll groups the view is clicked directly. A TextView with
                        // Spannable text goes to handleSpanClick instead, so that a link under the
                        // finger can fire.
                        if (it.getTag(scrollTagId) != TAG) {
                            if (it is TextView) {
                                if (it.text is Spannable) {
                                    handleSpanClick(it, ev)
                                    return false
                                }
                            }
                            it.performClick()
                        } else {
                            // Scroll-group views have had their listener moved here by
                            // dispatchTouchEvent, so it is called from the tag.
                            val listener = it.getTag(R.id.doubleClickTag)
                            if (listener != null) {
                                if (listener is View.OnClickListener) {
                                    listener.onClick(it)
                                }
                            }
                        }
                    }
                }
            }

            // The result is unused, because dispatchTouchEvent ignores what onTouchEvent returns.
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Trace text only; it is not written anywhere.
            val trace = "action = ${e?.action}  onDoubleTap"

            playDoubleClickAnimation(e)
            // The time is recorded after the animation starts, and it gates the next 500 ms of
            // single taps.
            lastTapTime = System.currentTimeMillis()
            e?.let { doubleClickListener?.onDoubleClick(e) }

            return false
        }
    })

    /**
     * Uses raw screen coordinates. Every matching touchable overwrites the last, so the match that
     * comes last in the touchables list wins.
     */
    private fun findTouchedView(view: View, x: Float, y: Float): View? {
        var touchedView: View? = null

        val touchables = view.touchables

        touchables.forEach {
            val isPointInsideView = isPointInsideView(it, x, y)
            if (isPointInsideView) {
                touchedView = it
            }
        }

        return touchedView
    }

    fun handleSpanClick(view: TextView, ev: MotionEvent) {
        val spanned = view.text as Spannable
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val offsetX = ev.rawX - location[0]
        val offsetY = ev.rawY - location[1]
        // Turns the screen point into layout coordinates. For example, rawX 300, view left at 100,
        // totalPaddingLeft 20 and scrollX 0 give x = 180.
        val x = (offsetX - view.totalPaddingLeft) + view.scrollX
        val y = (offsetY - view.totalPaddingTop) + view.scrollY
        val layout = view.layout
        val line = layout.getLineForVertical(y.toInt())
        val offset = layout.getOffsetForHorizontal(line, x)
        // Returns the ClickableSpans covering that character offset. The first one is clicked, or
        // the whole view when there are none.
        val spans = spanned.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isNotEmpty()) {
            val span = spans[0]
            span.onClick(view)
        } else {
            view.performClick()
        }
    }

    /**
     * Always returns true, so this layout keeps receiving the whole gesture. Children other than
     * scroll-group views never get the event through super, and their clicks come only from
     * onSingleTapConfirmed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            gestureDetector.onTouchEvent(it)

            if (it.action == MotionEvent.ACTION_DOWN) {
                // Tags are refreshed on every press, so views added to a tagged group since the
                // last gesture are covered too.
                tagScrollGroups(self)
            }

            // Inside a scroll group the click listener is moved into a tag so that only a confirmed single tap fires it.
            findTouchedView(this, it.rawX, it.rawY)?.let {
                if (it.getTag(scrollTagId) == TAG) {
                    // The event reaches the children first so the group can still scroll. The
                    // listener is then removed, so an ACTION_UP does not fire it directly.
                    super.dispatchTouchEvent(ev)
                    val clickListener = getOnClickListener(it)
                    clearClickListener(it)
                    // After the first event the listener has already been cleared and reads back
                    // as null, so the tag keeps the listener stored earlier.
                    clickListener?.let { cl ->
                        it.setTag(R.id.doubleClickTag, cl)
                    }

                }
            }
        }

        return true
    }

    private fun clearClickListener(view: View) {
        val listenerInfo = invokeListenerInfo(view)
        listenerInfo?.let {
            // After this, hasOnClickListeners on the view reports false.
            setFieldValue(it, "mOnClickListener", null)
        }
    }

    private fun setFieldValue(obj: Any?, fieldName: String, value: Any?) {
        if (obj == null || fieldName.isEmpty()) return
        var claxx: Class<*> = obj.javaClass
        while (claxx != Any::class.java) {
            try {
                val field = claxx.getDeclaredField(fieldName)
                field.isAccessible = true
                field.set(obj, value)
                return
            } catch (e: Exception) {
                // Unlike getFieldValue, a failure moves on to the superclass, and the search stops
                // when there is none.
                claxx = claxx.superclass ?: return
            }
        }
        return
    }

    private fun tagScrollGroups(group: ViewGroup) {
        // A tagged group has its whole subtree tagged at once, so descent stops there. Untagged
        // groups are searched further down.
        if (group.getTag(scrollTagId) == TAG) {
            tagScrollGroup(group)
        } else {
            group.forEach {
                if (it is ViewGroup) {
                    tagScrollGroups(it)
                }
            }
        }
    }

    private fun isPointInsideView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) return false

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewTop = location[1]
        // Uses the measured size rather than the laid-out bounds, and both edges are inclusive, so
        // a point on a shared border matches both neighbours.
        val viewRight = viewLeft + view.measuredWidth
        val viewBottom = viewTop + view.measuredHeight

        return y in viewTop.toFloat()..viewBottom.toFloat() && x in viewLeft.toFloat()..viewRight.toFloat()
    }

    /**
     * Gives every leaf view without a click listener an empty one.
     */
    private fun bindClickListeners(group: ViewGroup?) {
        // Only leaf views get the empty listener; ViewGroups themselves never do.
        group?.forEach {
            if (it is ViewGroup) {
                bindClickListeners(it)
            } else {
                if (!it.hasOnClickListeners()) it.setOnClickListener { }
            }
        }
    }

    private fun playDoubleClickAnimation(event: MotionEvent?) {
        // The animation is attached to an Activity window, so any other context gets no animation.
        if (context !is Activity) {
            return
        }

        LottieAnimationView(context).run {
            this.visibility = View.VISIBLE

            // The 90 dp view then spans from 50 dp before to 40 dp after the touch point on each
            // axis.
            event?.let { x = it.rawX - DensityUtils.dp2px(50f) }
            event?.let { y = it.rawY - DensityUtils.dp2px(50f) }

            val window = (this@DoubleClickLayout2.context as Activity).window
            window?.addContentView(this, ViewGroup.LayoutParams(DensityUtils.dp2px(90f), DensityUtils.dp2px(90f)))

            setAnimation(R.raw.common_post_double_click)
            playAnimation()

            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val parentView = this@run.parent
                    if (parentView is ViewGroup) {
                        parentView.removeView(this@run)
                    }
                }
            })
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
