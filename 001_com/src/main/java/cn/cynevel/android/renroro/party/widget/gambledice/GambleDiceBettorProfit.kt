/*
 * Shows the current user's outcome after a dice round: the dice points and, unless the user has
 * left the room, a won-coins label, a coin icon and the amount taken from myRecord.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.databinding.ViewGambleDiceBettorProfitBinding
import app.util.ResourceUtils

class GambleDiceBettorProfit @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding =
            ViewGambleDiceBettorProfitBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setResultData(isExitRoom: Boolean, resultData: RoomGambleDiceResultInfo?) {
        val diceResult = resultData?.gambleDice?.diceResult
        // Without the user's own record or a dice result, the views keep whatever they showed
        // before.
        if (resultData?.myRecord == null || diceResult == null) {
            return
        }
        binding.tvBettorDice.text =
                ResourceUtils.getFormattedString(R.string.virtual_party_dice_game_result_popup_game_point, diceResult)
        // All three profit views follow one rule: they are set to GONE on exit, so they also take
        // up no space.
        binding.tvBettorProfit.visibility = if (!isExitRoom) View.VISIBLE else View.GONE
        binding.ivBettorProfitCoin.visibility = if (!isExitRoom) View.VISIBLE else View.GONE
        binding.tvBettorProfitCoin.visibility = if (isExitRoom) View.GONE else View.VISIBLE
        binding.tvBettorProfit.text = ResourceUtils.getString(R.string.virtual_party_dice_game_result_popup_won_coins_amount)
        binding.tvBettorProfitCoin.text = resultData.myRecord?.diceCoin.toString()
    }
}
