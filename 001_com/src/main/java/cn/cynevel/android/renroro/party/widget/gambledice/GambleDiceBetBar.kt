/*
 * A two-part bar that compares the coins bet on small and on big: each side's label shows its
 * count, and each side's width in a LinearLayout follows its coin total through layout weight.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.cynevel.android.renroro.databinding.ViewGambleDiceBetBarBinding

class GambleDiceBetBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: ViewGambleDiceBetBarBinding =
            ViewGambleDiceBetBarBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        // Starting at 0 and 0 gives both halves weight 1, so the bar is split evenly.
        updateBetBar(0, 0)
    }

    /**
     * 刷新下注进度条
     */
    fun updateBetBar(smallCoins: Int?, bigCoins: Int?) {
        // Null or negative counts leave the bar and labels as they were.
        if (smallCoins == null || bigCoins == null || smallCoins < 0 || bigCoins < 0) {
            return
        }
        binding.tvCoinSmall.text = smallCoins.toString()
        binding.tvCoinBig.text = bigCoins.toString()
        with(binding.vSmall) {
            (layoutParams as LinearLayout.LayoutParams).apply {
                val params = this
                // Weights are the raw counts, e.g. 30 and 10 give small three quarters of the bar;
                // a side with 0 coins gets weight 0 so the other side fills the bar, and equal
                // counts, including 0 and 0, split it evenly.
                if (smallCoins == bigCoins) {
                    params.weight = 1f
                } else if (smallCoins > 0) {
                    params.weight = smallCoins.toFloat()
                } else if (smallCoins == 0) {
                    params.weight = 0f
                }
                // Reassigning the params makes the view lay out again with the new weight.
                layoutParams = params
            }
        }
        with(binding.vBig) {
            (layoutParams as LinearLayout.LayoutParams).apply {
                val params = this
                if (smallCoins == bigCoins) {
                    params.weight = 1f
                } else if (bigCoins > 0) {
                    params.weight = bigCoins.toFloat()
                } else if (bigCoins == 0) {
                    params.weight = 0f
                }
                layoutParams = params
            }
        }
    }
}
