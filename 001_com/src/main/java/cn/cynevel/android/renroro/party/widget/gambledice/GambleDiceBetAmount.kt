/*
 * A betting panel for the dice game in which the player picks small or big, types a coin amount
 * and watches a countdown. The small-or-big choice is kept only as the selected state of
 * vBetAmountResult, where true means big, and callers read it through isResultSelected together
 * with getBetAmount. updateBetType and updateBetTips lock the panel to one side once the user has
 * a bet, and the click listeners then reject the opposite side. startCountDown replaces any
 * running timer, updates the time text on each tick and calls onFinished when it ends.
 */
package cn.cynevel.android.renroro.party.widget.gambledice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.GambleDiceRecordInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceBetType
import cn.cynevel.android.renroro.databinding.ViewGambleDiceBetAmountBinding
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.common.drawable.DrawableBuilder
import com.cynevel.android.login.ad.CountDown
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.singleClick
import app.camera.dictionary.NumberUtils
import java.util.Locale
import kotlin.math.roundToInt
import app.util.ResourceUtils

class GambleDiceBetAmount @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ICommonFunction by RenroRoHelper {
    /**
     * Inflated without attaching, so init must add the root itself before any view is used.
     */
    private val binding: ViewGambleDiceBetAmountBinding =
            ViewGambleDiceBetAmountBinding.inflate(LayoutInflater.from(context), this, false)

    private var countDown: CountDown? = null
    /**
     * Null means the user has no bet yet; SMALL or BIG makes clicks on the other side show a toast
     * instead of switching.
     */
    private var betType: RoomGambleDiceBetType? = null

    /**
     * 倒计时结束
     */
    var onFinished: (() -> Unit)? = null

    init {
        addView(binding.root)
        initViews()
        initListeners()
    }

    fun hideKeyboard() {
        binding.etBetCoin.hideKeyboard()
    }

    private fun initListeners() {
        binding.clBetSmall.singleClick {
            // Once a bet on big exists, small cannot be chosen; otherwise choosing small clears
            // the selection flag.
            if (betType == RoomGambleDiceBetType.BIG) {
                showSnackToast(R.string.virtual_party_dice_game_playing_page_raise_opposite_forbidden_toast)
            } else {
                binding.vBetAmountResult.isSelected = false
            }
        }
        binding.clBetBig.singleClick {
            if (betType == RoomGambleDiceBetType.SMALL) {
                showSnackToast(R.string.virtual_party_dice_game_playing_page_raise_opposite_forbidden_toast)
            } else {
                binding.vBetAmountResult.isSelected = true
            }
        }
        binding.etBetCoin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun initViews() {
        binding.etBetCoin.background = DrawableBuilder().build()
        binding.tvBetAmountTime.text = ""
        // betType is still null here, so this resets both sides to full opacity with the flag
        // cleared, meaning small.
        updateBetType(betType)
        binding.tvBetAmountTips.text = ""
    }

    fun getBetAmount(): Int {
        return NumberUtils.parseIntSafe(binding.etBetCoin.text.toString())
    }

    fun isResultSelected(): Boolean {
        return binding.vBetAmountResult.isSelected
    }

    /**
     * @param countDownTime 倒计时单位毫秒
     */
    fun startCountDown(countDownTime: Long?) {
        // Cancelling first keeps an old timer from ticking or calling onFinished alongside the new
        // one, and this also happens when the new time is null or negative.
        countDown?.stop()
        if (countDownTime == null || countDownTime < 0) {
            binding.tvBetAmountTime.text = ""
            return
        }
        // The count is the rounded number of seconds plus one, e.g. 4600 ms gives 4.6, which
        // rounds to 5, so 6 is passed to CountDown.
        countDown = CountDown(((countDownTime / 1000.0).roundToInt() + 1), object : CountDown.CountDownListener {
            /**
             * 倒计时结束
             */
            override fun onFinish() {
                // The display is forced to zero before the callback, whatever the last tick
                // showed.
                updateTimeText(0)
                onFinished?.invoke()
            }

            /**
             * 每次倒计时回调
             * @param current 当前倒计时秒数
             */
            override fun onTick(current: Int) {
                updateTimeText(current)
            }
        })
        countDown?.start()
    }

    fun updateBetType(betType: RoomGambleDiceBetType?) {
        this.betType = betType
        // The side that was not bet on is dimmed to 0.3, and the flag follows the bet: true for
        // BIG and false otherwise; any other value only stores betType.
        when (betType) {
            null -> {
                binding.clBetSmall.alpha = 1f
                binding.clBetBig.alpha = 1f
                binding.vBetAmountResult.isSelected = false
            }
            RoomGambleDiceBetType.SMALL -> {
                binding.clBetSmall.alpha = 1f
                binding.clBetBig.alpha = 0.3f
                binding.vBetAmountResult.isSelected = false
            }
            RoomGambleDiceBetType.BIG -> {
                binding.clBetSmall.alpha = 0.3f
                binding.clBetBig.alpha = 1f
                binding.vBetAmountResult.isSelected = true
            }
            else -> {}
        }
    }

    fun updateBetTips(betUserRecord: GambleDiceRecordInfo?, maxBetCoinNum: Int?) {
        // Only the current user's own record applies; for anyone else, or for a null or blank
        // userId, nothing changes.
        if (betUserRecord != null && !betUserRecord.userId.isNullOrEmpty() && betUserRecord.userId == UserManager.getUserId()) {
            updateBetType(betUserRecord.diceBet)
            // A missing max or coin value is shown as 0.
            binding.tvBetAmountTips.text = ResourceUtils.getFormattedString(
                    R.string.virtual_party_dice_game_playing_page_bet_coins_amount_tip,
                    maxBetCoinNum ?: 0,
                    betUserRecord.diceCoin ?: 0)
        }
    }

    private fun updateTimeText(time: Int) {
        binding.tvBetAmountTime.text = String.format(Locale.US, "%02d:%02d", time / 60, time % 60)
    }
}
