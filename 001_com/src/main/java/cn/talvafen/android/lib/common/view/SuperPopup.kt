/*
 * Wraps a PopupWindow whose layout, size, animation and input modes come from the given params,
 * and chooses one of two touch and key setups from params.cancelable. In the non-cancelable setup,
 * the content view takes focus, so the back key reaches DismissKeyListener. A touch interceptor
 * there swallows touches that fall outside the content size measured once on first use. showAtView
 * uses the same measured size to place the popup next to an anchor view. The delay methods show
 * the popup at once and post `action`, which dismisses it after the delay.
 */
package cn.talvafen.android.lib.common.view

import app.ui.popup.SuperPopupParams
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.log.Logger
import app.util.ScreenUtils

class SuperPopup(val params: SuperPopupParams) {
    val popup: PopupWindow = PopupWindow(params.width, params.height)

    /**
     * 获得内容视图
     */
    val contentView: View
        get() = popup.contentView


    /**
     * There is one shared instance, so removeCallbacks in the delay methods can cancel a dismissal
     * that an earlier call posted on the same view.
     */
    private val action = Runnable { dismiss() }

    /**
     * measure(0, 0) is an unspecified spec, so the size is the content's wanted size. The result
     * is [width, height], with the width set to screen width for MATCH_PARENT. It is computed once
     * and is never updated afterward.
     */
    private val popupContentViewSize by lazy {
        //计算view
        contentView.measure(0, 0)
        val mHeight = contentView.measuredHeight
        val mWidth = contentView.measuredWidth
        intArrayOf(
                if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) ScreenUtils.getScreenWidth() else mWidth, mHeight)
    }

    init {
        val contentView = LayoutInflater.from(params.context).inflate(params.layoutRes, null)
        popup.contentView = contentView
        if (params.animationStyle > 0) popup.animationStyle = params.animationStyle

        popup.inputMethodMode = params.inputMethodMode
        popup.softInputMode = params.softInputMode
        // In this branch the popup is neither focusable nor outside-touchable, and it has no
        // background.
        if (!params.cancelable) {
            popup.isFocusable = false
            popup.isOutsideTouchable = false
            popup.setBackgroundDrawable(null)

            // The content view takes focus so that it receives key events. Without this, the
            // back-key listener below would not fire.
            contentView.isFocusable = true //设置内容视图可获得焦点
            contentView.isFocusableInTouchMode = true
            popup.contentView.setOnKeyListener(DismissKeyListener(popup))
            popup.setTouchInterceptor(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    return when {
                        // A down event outside the measured bounds is consumed. For example, with
                        // a width of 300, a touch at x=320 returns true.
                        event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= popupContentViewSize[0] || y < 0 || y >= popupContentViewSize[1]) -> {
                            Logger.d("onTouch outside:mWidth=" + popupContentViewSize[0] + ",mHeight=" + popupContentViewSize[1])
                            true
                        }
                        event.action == MotionEvent.ACTION_OUTSIDE -> {
                            Logger.d("onTouch outside:mWidth=" + popupContentViewSize[0] + ",mHeight=" + popupContentViewSize[1])
                            true
                        }
                        else -> false
                    }
                }
            })
        } else {
            // The popup is focusable and has a transparent background, so back presses and outside
            // touches are handled by the PopupWindow itself.
            popup.isFocusable = true
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class DismissKeyListener(private val popup: PopupWindow) : View.OnKeyListener {

        /**
         * onKey runs for both down and up events, so back dismisses on the first one it sees.
         * Other keys return false and pass on.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popup.dismiss()
                return true
            }
            return false
        }
    }

    /**
     * 获得popup显示的位置
     */
    private fun getPopupShowLocation(view: View): IntArray {
        val location = IntArray(2) //左上角位置坐标
        val viewLocation = getViewLocation(view) //anchor伪view的位置
        val mHeight = view.measuredHeight
        val mWidth = view.measuredWidth
        val screen = intArrayOf(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) //获得屏幕宽高


        // Both coordinates start at the anchor's center.
        location[0] = viewLocation[0] + mWidth / 2 //水平居中对齐
        location[1] = viewLocation[1] + mHeight / 2 //垂直居中


        // If there is more than half the popup width free on each side, the popup is centered.
        // Otherwise it aligns to the anchor's left edge when the right side has room, or to its
        // right edge when the left side has room. For example: screen 1080, anchor x=0 and width
        // 100, popup 300. The center is 50, and 50 is not more than 150, so x becomes 0.
        if (screen[0] - location[0] > popupContentViewSize[0] / 2 && location[0] > popupContentViewSize[0] / 2) location[0] = location[0] - popupContentViewSize[0] / 2 //水平居中显示
        else if (screen[0] - location[0] > popupContentViewSize[0] / 2) //超出左边界
            location[0] = viewLocation[0] //坐标即view左边界对齐
        else if (location[0] > popupContentViewSize[0] / 2) //超出右边界
            location[0] = viewLocation[0] + mWidth - popupContentViewSize[0] //坐标即view右边界对齐

        // The condition reduces to having more than half the popup height free below the center.
        // In that case the top goes to the anchor's bottom; otherwise, if there is room above, the
        // bottom meets the anchor's top.
        if (screen[1] - location[1] > popupContentViewSize[1] / 2 && location[1] > popupContentViewSize[1] / 2 || screen[1] - location[1] > popupContentViewSize[1] / 2) //view以下显示
            location[1] = location[1] + mHeight / 2
        else if (location[1] > popupContentViewSize[1] / 2) { //向上显示
            location[1] = viewLocation[1] - popupContentViewSize[1]
        }

        return location
    }

    /**
     * 获得popup伪anchor view的位置
     */
    private fun getViewLocation(view: View): IntArray {
        val loc = IntArray(2)
        // These coordinates are window-relative, matching what showAtLocation expects.
        view.getLocationInWindow(loc)
        return loc
    }

    /**
     * 延时在指定视图窗口中显示
     */
    fun delayShowAtLocation(delay: Long, view: View, gravity: Int, x: Int, y: Int) {
        view.removeCallbacks(action)
        view.postDelayed(action, delay)
        showAtLocation(view, gravity, x, y)

    }

    /**
     * 延时在指定父视图的下放弹出
     */
    fun delayShowDropDown(delay: Long, view: View, xoff: Int = 0, yoff: Int = 0) {
        view.removeCallbacks(action)
        view.postDelayed(action, delay)
        popup.showAsDropDown(view, xoff, yoff)


    }

    fun dismiss() {
        // The isShowing check guards against dismissing when nothing is showing, for example when
        // a posted `action` runs late.
        if (isShowing()) popup.dismiss()

    }

    fun showAsDropDown(view: View) {
        popup.showAsDropDown(view)

    }

    fun showAtLocation(view: View, gravity: Int, x: Int, y: Int) {
        popup.showAtLocation(view, gravity, x, y)
    }

    /**
     * 在指定视图附近弹出
     */
    fun showAtView(view: View) {
        val location = getPopupShowLocation(view)
        // NO_GRAVITY makes location[0] and location[1] the popup's top-left offset.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1])

    }

    fun isShowing(): Boolean = popup.isShowing

    companion object {

        @JvmStatic
        fun create(params: SuperPopupParams): SuperPopup {
            return SuperPopup(params)
        }
    }

}
