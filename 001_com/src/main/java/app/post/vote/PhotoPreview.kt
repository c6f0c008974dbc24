/*
 * Shows a popup image preview above a touched view and drives that view's pressed state, click and
 * long-press detection from its touch events. showPreview loads the image into a popup placed
 * above the view, records the view's screen rectangle in previewBounds and posts a hide after 1000
 * ms. onTouch, registered as a view's touch listener, does the rest: down attaches a transparent
 * full-window overlay, presses the view and schedules the long-press flag; move hides the preview
 * or cancels the long press; up or cancel tears everything down and may post a click. The flags
 * previewShowing, trackingTouch and longPressed carry state between these calls, and withActivity
 * must run before any down event because attachOverlay dereferences activity with !!.
 */
package app.post.vote

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnHoverListener
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import com.bumptech.glide.Glide
import app.log.Logger
import app.util.ScreenUtils
import com.cynevel.android.middleware.R
import kotlin.math.abs

class PhotoPreview : OnTouchListener, OnHoverListener {

    private var activity: Activity? = null
    private var popupWindow: PopupWindow? = null
    private var imageView: ImageView? = null
    private var overlay: FrameLayout? = null
    private var rootView: ViewGroup? = null
    private val registeredViews: MutableSet<View> = HashSet()

    /**
     * Screen rectangle of the view the preview was shown for, compared against raw event
     * coordinates; only showPreview sets it, so it stays null until a preview has been shown.
     */
    private var previewBounds: Rect? = null
    private var touchedView: View? = null
    private var longPressTask: Runnable? = null
    private var previewShowing = false
    /**
     * Set only by showPreview and cleared on up or cancel; while it is false, move events go
     * through the drift check instead of the preview-bounds check.
     */
    private var trackingTouch = false
    private var longPressed = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Resets the preview flag and drops any pending long press; hidePreview installs it on the
     * popup just before dismissing.
     */
    private var onDismissListener: OnDismissListener? = OnDismissListener {
        previewShowing = false
        cancelLongPress()
    }

    private val handler = Handler()

    /**
     * Returns this so it can be chained after construction; the listener it assigns behaves
     * exactly like the initial one.
     */
    fun withActivity(activity: Activity?): PhotoPreview {
        this.activity = activity
        onDismissListener =
            OnDismissListener {
                previewShowing = false
                cancelLongPress()
            }
        return this
    }

    /**
     * Does nothing before the first showPreview; otherwise it removes the current overlay from the
     * root view and dismisses the popup, whose listener then clears previewShowing.
     */
    private fun hidePreview() {
        if (null == popupWindow) return
        if (null != rootView) {
            rootView!!.removeView(overlay)
        }
        popupWindow!!.setOnDismissListener(onDismissListener)
        popupWindow!!.dismiss()
    }

    /**
     * Each call builds a new overlay and overwrites the field, and every removeView elsewhere acts
     * on whichever overlay the field holds at that moment.
     */
    private fun attachOverlay() {
        overlay = FrameLayout(activity!!)
        val window = activity!!.window
        val decorView = window.decorView
        rootView = decorView.rootView as ViewGroup
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        overlay!!.setBackgroundColor(activity!!.resources.getColor(R.color.transparent))
        rootView!!.addView(overlay, layoutParams)
        Logger.e("init")
    }

    /**
     * Clears longPressed and reuses the existing runnable if one is pending, so after
     * longPressDelay ms without a cancel the flag becomes true.
     */
    private fun scheduleLongPress(view: View) {
        Logger.e("postDelayed")
        longPressed = false
        if (longPressTask == null) {
            longPressTask = Runnable { longPressed = true }
        }
        handler.postDelayed(longPressTask!!, longPressDelay.toLong())
    }

    /**
     * Nulling the task after removing it makes the next schedule create a fresh runnable.
     */
    private fun cancelLongPress() {
        if (longPressTask != null) {
            handler.removeCallbacks(longPressTask!!)
        }
        longPressTask = null
    }

    private fun attachTouchListener(view: View?) {
        view?.setOnTouchListener(this)
    }

    /**
     * Popup size and image size come from ScreenUtils.scale; Glide loads the uri into the inflated
     * ImageView at the requested size.
     */
    fun showPreview(view: View, uri: Uri?) {
        val previewLayout = LayoutInflater.from(activity).inflate(R.layout.view_preview_photo, null) as LinearLayout
        imageView = previewLayout.findViewById<View>(R.id.draweeView) as ImageView
        val viewWidth = ScreenUtils.scale(375, 750)
        val viewHeight = ScreenUtils.scale(300, 750)
        var width = ScreenUtils.scale(350, 750)
        var height = ScreenUtils.scale(350, 750)
        Glide.with(view)
            .load(uri)
            .override(width, height)
            .into(imageView!!)
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        popupWindow = PopupWindow(previewLayout, viewWidth, viewHeight).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            // Centres the popup over the view, e.g. view at x=100 and 200 wide with a 300-wide
            // popup gives 100 + (200 - 300) / 2 = 50; y places the popup's bottom edge on the
            // view's top.
            val xoff = pos[0] + (view.width - this.width) / 2
            showAtLocation(view, Gravity.NO_GRAVITY, xoff, pos[1] - this.height)
            previewShowing = true
            trackingTouch = true
            previewBounds = Rect(
                pos[0],
                pos[1],
                pos[0] + view.width,
                pos[1] + view.height
            )
        }
        // This hide runs after 1000 ms regardless of what the finger is doing.
        handler.postDelayed({ hidePreview() }, 1000)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // Left and top are inset by edgeMargin while right and bottom end at the view's own edges,
        // e.g. location (10,20) and size 100x50 give (15,25,110,70).
        val bounds = Rect(
            (loc[0] + edgeMargin.toFloat()).toInt(),
            (loc[1] + edgeMargin.toFloat()).toInt(),
            (loc[0] + edgeMargin + width - edgeMargin).toInt(),
            (loc[1] + edgeMargin + height - edgeMargin).toInt()
        )
        Logger.e("MotionEvent" + event.action.toString())

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (previewShowing) {
                    if (trackingTouch) {
                        // Leaving the recorded view rectangle while the preview is up hides it and
                        // un-presses the view, so the following up event will not click.
                        if (!previewBounds!!.contains(
                                event.rawX.toInt(),
                                event.rawY.toInt()
                            )
                        ) {
                            hidePreview()
                            touchedView!!.isPressed = false
                        }
                    }
                    return true
                }
                // Without a preview, moving more than moveThreshold on either axis, e.g. down at
                // rawX 200 and move to 360 (160 > 150), or leaving bounds cancels the long press.
                if (!trackingTouch &&
                    (abs(downX - event.rawX) > moveThreshold || abs(
                        downY - event.rawY
                    ) > moveThreshold ||
                            !bounds.contains(event.rawX.toInt(), event.rawY.toInt()))
                ) {
                    cancelLongPress()
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Cancel clears the long-press flag; the click check below only runs for up.
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    longPressed = false
                }
                trackingTouch = false
                cancelLongPress()
                // Assumes a down event has already set rootView.
                rootView!!.removeView(overlay)
                if (previewShowing) {
                    hidePreview()
                }
                // Captured before clearing so a click is posted only if the view was still pressed
                // when the finger lifted.
                val wasPressed = touchedView!!.isPressed
                touchedView!!.isPressed = false
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!longPressed) { //回调执行点击
                        if (wasPressed) {
                            Handler().post { touchedView!!.performClick() } //Handler方式调用执行点击事件
                        }
                    }
                }
                return false
            }

            // Hover moves take the same path as down, so each one attaches another overlay and
            // restarts the long-press timer.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_HOVER_MOVE -> {
                longPressed = false
                attachOverlay()
                touchedView = view
                downX = event.rawX
                downY = event.rawY
                // With a preview already showing, the view is not pressed here, so the later up
                // posts no click from this gesture.
                if (previewShowing) {
                    hidePreview()
                    scheduleLongPress(view)
                    return false
                }
                scheduleLongPress(view)
                touchedView!!.isPressed = true
                return false
            }
        }
        // Reached for unhandled actions and for moves that neither hid the preview nor crossed the
        // drift limits.
        return true
    }

    override fun onHover(view: View, event: MotionEvent): Boolean {
        return false
    }

    companion object {
        const val longPressDelay = 1000 // in ms
        const val moveThreshold = 150 // in pixels
        const val edgeMargin = 5 // in pixels
    }
}
