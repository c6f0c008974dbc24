/*
 * Frame layout that shows a scrolling multi-digit number over a background image, positioned by
 * padding proportional to the view's size. init sets the background and a default number.
 * setLuckyNumber later sets the target value, optionally animated, and restyles the digits.
 * onSizeChanged recomputes the padding whenever the view is resized.
 */
package cn.cynevel.android.renroro.party.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.view.scrollnumber.MultiScrollNumber
import app.util.DensityUtils

class GameLuckyNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val textSize: Int = 15,
    private val textPadding: Float = 2f
) : FrameLayout(context, attrs) {

    private val scrollNumber = MultiScrollNumber(context)

    init {
        setBackgroundResource(R.drawable.virtual_party_img_game_lucky_number_bg)
        scrollNumber.setDefaultNumber(2022, 4)
        addView(scrollNumber)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding comes from the measured size: a 640x256 px view gets start padding 65 and top
        // padding 108, so the digits follow the background at any size.
        setPadding(startPadding, topPadding, 0, 0)
    }

    fun setLuckyNumber(number: Int, anim: Boolean = true) {
        // textPadding is given in dp and converted to px for the left and right sides, while the
        // top and bottom stay fixed at 3dp.
        val p = DensityUtils.dp2px(textPadding)
        scrollNumber.apply {
            setTargetNumber(number, anim)
            setTextSize(textSize)
            setTextFont("flutter_assets/fonts/DIN-Condensed-Bold-2.ttf")
            setTextPadding(p, DensityUtils.dp2px(3f), p, DensityUtils.dp2px(3f))
        }
    }

    // Number area offset, proportional to the measured view size
    private val startPadding get() = (measuredWidth * 0.10234375).toInt()
    private val topPadding get() = (measuredHeight * 0.421875).toInt()
}
