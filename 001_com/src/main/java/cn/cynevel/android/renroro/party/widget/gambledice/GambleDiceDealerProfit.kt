/*
 * Dealer-side result panel for the dice game, showing the rolled point, whether the dealer gained
 * or lost, the coin totals and the list of winners. The layout and the winner-list adapter are set
 * up once at construction. Each call to setResultData then refills the same views from one
 * RoomGambleDiceResultInfo, so until the first complete result arrives the panel shows only its
 * layout defaults.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.GambleRecordAdapter
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.databinding.ViewGambleDiceDealerProfitBinding

import app.util.ResourceUtils

class GambleDiceDealerProfit @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, because init adds the root itself; this initializer runs before
     * the init block below.
     */
    private val binding = ViewGambleDiceDealerProfitBinding.inflate(
        LayoutInflater.from(context), this, false
    )
    private val wonListAdapter = GambleRecordAdapter()

    init {
        addView(binding.root)
        binding.rvWonList.adapter = wonListAdapter
    }

    fun setResultData(isPlayerWin: Boolean, result: RoomGambleDiceResultInfo?) {
        val point = result?.gambleDice?.diceResult
        // Both the player's own record and the dice point are required; if either is missing,
        // nothing is updated and the previous result stays on screen.
        if (result?.myRecord == null || point == null) return

        binding.tvDealerDice.text =
            ResourceUtils.getFormattedString(R.string.virtual_party_dice_game_result_popup_game_point, point)

        // The dealer loses coins when the players win
        binding.tvDealerProfit.text = ResourceUtils.getString(
            if (isPlayerWin) R.string.virtual_party_dice_game_result_popup_lost_coins_amount else R.string.virtual_party_dice_game_result_popup_won_coins_amount
        )

        binding.tvDealerProfitCoin.text = result.myRecord?.diceCoin.toString()
        // The win and loss totals cover the whole round, while the dealer coin line above comes
        // from the player's own record.
        binding.tvProfitWonCoin.text = result.winTotalCoin.toString()
        binding.tvProfitLostCoin.text = result.loseTotalCoin.toString()

        val winList = result.winList
        wonListAdapter.setList(winList)
    }

}
