/*
 * Supplies GameFrameView with a dice frame-animation drawable and six die-face result drawables.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import cn.cynevel.android.renroro.R
import com.cynevel.android.middleware.view.GameFrameView

class GambleDiceAnimation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameFrameView(context, attrs) {

    /**
     * The result drawables are listed in order from gamble_dice_1 to gamble_dice_6.
     */
    override fun getAllResultResIds(): List<Int> {
        return listOf(
            R.drawable.gamble_dice_1,
            R.drawable.gamble_dice_2,
            R.drawable.gamble_dice_3,
            R.drawable.gamble_dice_4,
            R.drawable.gamble_dice_5,
            R.drawable.gamble_dice_6
        )
    }

    /**
     * Frame-animation drawable returned to GameFrameView, separate from the six result images.
     */
    override fun getFrameResId(): Int {
        return R.drawable.virtual_party_gamble_dice_frame_animation
    }
}
