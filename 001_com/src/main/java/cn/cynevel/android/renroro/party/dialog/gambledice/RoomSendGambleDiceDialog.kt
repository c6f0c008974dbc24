/*
 * Dialog for starting a dice game in a party room. Two inputs take the player count and the
 * per-player bet, and a tip line shows the total stake after every edit. The dealer's balance
 * label is updated from recharge-success events and from animation-controller results. Sending
 * checks both ranges and that balance before asking the repository to start the game, and the
 * dialog closes only on success. Tracker registration happens in initView, and it is removed
 * together with the event callback and the controller listener in onDestroy.
 */
package cn.cynevel.android.renroro.party.dialog.gambledice

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.FragmentActivity

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.FragmentRoomSendGambleDiceBinding
import app.party.room.RoomConfig
import app.party.room.put
import app.party.room.remove
import app.party.room.resultAnimationController
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.event.multi.SOEventCallback
import com.cynevel.android.middleware.exts.clickThrottled
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.withActivity

import app.analytics.EventTracker
import app.model.event.CommonEventBus
import app.service.business.BusinessServiceProvider
import renroro.repository.GambleDiceRepository
import app.util.ResourceUtils

import kotlin.math.max

/**
 * 开启掷骰子弹窗
 */
class RoomSendGambleDiceDialog :
    BaseBindingDialog<FragmentRoomSendGambleDiceBinding>(), ICommonFunction by RenroRoHelper.instance {
    /**
     * Kept so that onDestroy can unregister the same callback that initEvent registered; it stays
     * null until initEvent runs.
     */
    private var chargeCoinCallback: SOEventCallback? = null
    /** Kept so that onDestroy can remove it from the room's result animation controller. */
    private val coinListener: (Int) -> Unit = { updateDealerCoin(it) }
    companion object {
        /**
         * Builds a new dialog on each call and shows it under a fixed fragment tag.
         */
        fun show(activity: FragmentActivity?) {
            activity.withActivity {
                val sendDialog = RoomSendGambleDiceDialog()
                sendDialog.show(it.supportFragmentManager, "RoomSendGambleDiceDialog")
            }
        }
    }

    override fun initEvent(view: View) {
        chargeCoinCallback = object : SOEventCallback {
            override fun call(eventName: String, params: Map<String, Any?>?) {
                // A total that is not an Int becomes null here and is then ignored by
                // updateDealerCoin.
                val soulCoinTotal = params?.get("soulCoinTotal")
                updateDealerCoin((soulCoinTotal as? Int))
            }
        }.also { CommonEventBus.register("soul.event.business.charge_coin_success", it) }

        // Tapping the dialog background hides the keyboard.
        binding.root.setOnClickListener {
            binding.etPersonNum.hideKeyboard()
        }
        binding.ivSendClose.clickThrottled {
            dismiss()
        }
        binding.ivBetRecord.clickThrottled {
            GambleDiceHelper.instance.openRecords()
        }

        binding.ivGameHelp.clickThrottled {
            GambleDiceHelper.instance.showHelp()
        }
        binding.tvDealerCharge.clickThrottled {
            // When no business service is present, the safe call skips the recharge.
            activity?.let { BusinessServiceProvider.getBusinessService()?.recharge(it, 0) }
        }
        // Both inputs refresh the tip after each edit, so the shown total follows every keystroke.
        binding.etPersonNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                updateGameTips()
            }

        })
        binding.etBetCoin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                updateGameTips()
            }

        })

        // Next on the bet field hides the keyboard and returns true to consume the action; any
        // other action returns false and gets the default handling.
        binding.etBetCoin.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.etPersonNum.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.ivGameSend.clickThrottled {
            EventTracker.track("PK_GameStartClick")
            sendGambleDice()
        }
        // The balance can also change from animation-controller results, but only if a controller
        // exists for the helper.
        RenroRoHelper.resultAnimationController?.addListener(coinListener)
    }

    override fun initView(view: View) {
        // Pairs with the unregister call in onDestroy.
        RenroRoHelper.put(this)
        binding.etPersonNum.background = InputBackgrounds.create()
        binding.etBetCoin.background = InputBackgrounds.create()
        // With both fields empty the product is 0, so the tip starts at the floor of 1.
        updateGameTips()
    }

    /**
     * Checks run in order: count, then bet, then balance, and the first failure shows a toast and
     * stops.
     */
    fun sendGambleDice() {
        val personNum = binding.etPersonNum.text.toString().parseIntOrZero()
        // A count outside 1 to 10, including 0, is rejected.
        if (personNum !in 1..10) {
            showSnackToast(R.string.virtual_party_dice_game_start_page_player_amount_offlimit_toast)
            return
        }
        val betCoin = binding.etBetCoin.text.toString().parseIntOrZero()
        if (betCoin !in 1..1000) {
            showSnackToast(R.string.virtual_party_dice_game_start_page_coins_amount_offlimit_toast)
            return
        }
        //金币不足
        val haveCoin = binding.tvDealerCoin.text.toString().parseCoinsOrZero()
        // The largest product is 10 × 1000 = 10000. For example, 3 players × 200 gives 600, and a
        // balance of 500 triggers the lack-coin toast and the recharge.
        val totalCoin = personNum * betCoin
        if (haveCoin < totalCoin) {
            showSnackToast(R.string.business_toast_lack_coin)
            activity?.let { BusinessServiceProvider.getBusinessService()?.recharge(it, 0) }
            return
        }

        // The dialog stays open until onNext; no other path through this observer dismisses it.
        GambleDiceRepository.startGame(
            RoomConfig.roomId,
            personNum,
            betCoin,
            object : SimpleHttpCallback<Void>() {
                override fun onNext(t: Void?) {
                    dismiss()
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        RenroRoHelper.remove(RoomSendGambleDiceDialog::class.java)
        chargeCoinCallback?.let { CommonEventBus.unregister("soul.event.business.charge_coin_success", it) }
        RenroRoHelper.resultAnimationController?.removeListener(coinListener)
    }

    private fun updateGameTips() {
        // For example, 4 players and a bet of 50 give 200. An empty or zero field gives 0, which
        // is raised to 1.
        val totalCoin =
            max(
                binding.etPersonNum.text.toString().parseIntOrZero() * binding.etBetCoin.text.toString()
                    .parseIntOrZero(),
                1
            )
        binding.tvGameTips.text = ResourceUtils.getFormattedString(
            R.string.virtual_party_dice_game_start_page_coins_amount_tip,
            totalCoin
        )
    }

    private fun updateDealerCoin(totalNum: Int?) {
        // A missing or negative total leaves the previous label text unchanged.
        if (totalNum != null && totalNum >= 0) {
            binding.tvDealerCoin.text = "$totalNum"
        }
    }
}

private fun String.parseIntOrZero() = toIntOrNull() ?: 0

/** The balance as the dialog writes it: a plain number. */
private fun String.parseCoinsOrZero() = parseIntOrZero()
