/*
 * Shows the betting dialog for a dice guessing round in a room, where the user stakes coins on
 * SMALL or BIG while a countdown runs. The round info arrives as a Parcelable argument and drives
 * the ratio bar, the avatar rows, the bet tips and the button label through bindData. The coin
 * balance in tvCoinNum is written by charge success events and by the result animation
 * controller's listener, and checkParamsAndBet reads that same text back to validate a bet. When
 * the countdown ends, the dialog queries the result, plays the dice animation, dismisses itself
 * and hands the result to the controller. DialogTracker registration happens in onViewCreated and
 * is undone in onDestroy, together with the event callback and the controller listener.
 */
package cn.cynevel.android.renroro.party.dialog.gambledice

import app.analytics.EventTracker
import app.camera.dictionary.NumberUtils
import app.model.event.CommonEventBus
import app.party.room.put
import app.party.room.remove
import app.party.room.resultAnimationController
import app.service.business.BusinessServiceProvider
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.GambleDiceRecordInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceBetType
import cn.cynevel.android.renroro.bean.RoomGambleDiceProcessInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceState
import cn.cynevel.android.renroro.databinding.FragmentRoomBetGambleDiceBinding
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.event.multi.SOEventCallback
import com.cynevel.android.middleware.exts.clickThrottled
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.view.SoulAvatarView
import renroro.repository.GambleDiceRepository
import app.util.DensityUtils
import app.util.ResourceUtils

/**
 * 房间内竞猜下注弹窗
 */
class RoomBetGambleDiceDialog : BaseBindingDialog<FragmentRoomBetGambleDiceBinding>(1f),
    ICommonFunction by RenroRoHelper {

    companion object {
        const val GAME_INFO = "gameInfo"
        /**
         * fillAvatars always adds exactly this many avatar views per side and uses placeholders
         * for any missing users.
         */
        const val MAX_AVATAR_COUNT = 3

        fun show(activity: FragmentActivity?, info: RoomGambleDiceProcessInfo?) {
            // The dialog only opens while the round is still in BETTING, so a null or finished
            // round shows nothing.
            if (info == null || info.state != RoomGambleDiceState.BETTING) {
                return
            }
            activity.withActivity {
                val dialog = RoomBetGambleDiceDialog()
                dialog.arguments = Bundle().apply {
                    putParcelable(GAME_INFO, info)
                }
                dialog.show(it.supportFragmentManager, "RoomBetGambleDiceDialog")
            }
        }
    }

    /**
     * This is read from the arguments on first access. It is null when the arguments are missing,
     * and onViewCreated dismisses the dialog in that case.
     */
    private val gameInfo: RoomGambleDiceProcessInfo? by lazy {
        arguments?.getParcelable(GAME_INFO)
    }

    /**
     * This is recomputed on every read and is null if either nesting level is missing. It guards
     * betting, the result query and bindData.
     */
    private val gambleDiceId: Long? get() = gameInfo?.gambleDice?.gambleDiceId
    /**
     * The callback is kept so that onDestroy can unregister the exact instance that was
     * registered.
     */
    private var chargeCoinCallback: SOEventCallback? = null
    /** Kept so that onDestroy can remove it from the room's result animation controller. */
    private val coinListener: (Int) -> Unit = { setCoinNum(it) }

    override fun initEvent(view: View) {
        // 监听元宝充值成功的事件，充值成功需要更新元宝数量
        val callback = object : SOEventCallback {
            override fun call(eventName: String, data: Map<String, Any?>?) {
                // The safe cast yields null for a missing or non-Int value, and setCoinNum ignores
                // null, so the shown balance stays unchanged.
                val coinNum = data?.get("soulCoinTotal") as? Int
                setCoinNum(coinNum)
            }
        }
        CommonEventBus.register("soul.event.business.charge_coin_success", callback)
        chargeCoinCallback = callback

        // 背景点击关闭弹窗
        binding.clBetRoot.setOnClickListener { dismiss() }
        // 下注区点击收起键盘
        binding.clBetOperatorRoot.setOnClickListener { binding.layoutBetAmount.hideKeyboard() }

        binding.ivBetClose.clickThrottled { dismiss() }
        binding.ivBetRecord.clickThrottled { GambleDiceHelper.openRecords() }
        binding.ivGameHelp.clickThrottled { GambleDiceHelper.showHelp() }
        binding.llBetSmallList.clickThrottled { GambleDiceHelper.openBetDetail(gambleDiceId, RoomGambleDiceBetType.SMALL) }
        binding.llBetBigList.clickThrottled { GambleDiceHelper.openBetDetail(gambleDiceId, RoomGambleDiceBetType.BIG) }

        // 点击元宝充值
        binding.llSoulCoin.clickThrottled {
            activity?.let { BusinessServiceProvider.getBusinessService()?.recharge(it, 0) }
        }

        // 点击下注
        binding.layoutBetDice.clickThrottled {
            // The label set by bindData decides the analytics event: the raise text means the user
            // already bet, and any other label counts as a first confirm.
            if (binding.layoutBetDice.getText() == ResourceUtils.getString(R.string.virtual_party_dice_game_playing_page_raise_button)) {
                EventTracker.track("PK_MoreClick")
            } else {
                EventTracker.track("PK_ConfirmClick")
            }
            checkParamsAndBet()
        }

        // 倒计时结束展示开奖结果
        binding.layoutBetAmount.onFinished = {
            // The keyboard is closed before the result query so the input does not stay open over
            // the dice animation.
            binding.layoutBetAmount.hideKeyboard()
            showResultAnimation()
        }
        // resultRemainMs is passed through unchanged and may be null.
        binding.layoutBetAmount.startCountDown(gameInfo?.resultRemainMs)

        // 更新元宝数量
        RenroRoHelper.resultAnimationController?.addListener(coinListener)
    }

    override fun initData(view: View) {
        // 显示下注数据
        bindData(
            gameInfo?.gambleDice?.gambleDiceId,
            gameInfo?.smallTotalCoin,
            gameInfo?.bigTotalCoin,
            gameInfo?.smallList,
            gameInfo?.bigList,
            gameInfo?.myRecord ?: GambleDiceRecordInfo.createDefault(),
            gameInfo?.gambleDice?.maxCoin
        )

        // 默认元宝数量
        setCoinNum(0)

        // 荷官头像
        AvatarLoader.load(
            gameInfo?.gambleDice?.avatarUrl,
            binding.ivBetDealer
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this dialog from the tracker so it is not reached after destruction.
        RenroRoHelper.remove(RoomBetGambleDiceDialog::class.java)

        chargeCoinCallback?.let {
            CommonEventBus.unregister("soul.event.business.charge_coin_success", it)
        }
        RenroRoHelper.resultAnimationController?.removeListener(coinListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns before registering with DialogTracker and before calling super, so a dialog
        // without round info is closed without being tracked.
        if (gameInfo == null) {
            dismiss()
            return
        }
        RenroRoHelper.put(this)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun checkParamsAndBet() {
        // The user who owns the round, its banker, may not bet on it. Only a toast is shown.
        if (gameInfo?.gambleDice?.userId == UserManager.currentUserId()) {
            showSnackToast(R.string.virtual_party_dice_game_playing_page_banker_bet_limit_toast)
            return
        }

        val gambleDiceId = gambleDiceId ?: return
        val betAmount = binding.layoutBetAmount.getBetAmount()
        when {
            betAmount <= 0 -> {
                showSnackToast(R.string.virtual_party_dice_game_playing_page_bet_coins_amount_offlimit_toast)
            }

            // The bet is compared with the displayed balance parsed by NumberUtils.parseIntSafe. For
            // example, a balance of "50" with a bet of 80 shows the lack-coin toast and opens
            // recharge.
            betAmount > NumberUtils.parseIntSafe(binding.tvCoinNum.text.toString()) -> {
                showSnackToast(R.string.business_toast_lack_coin)
                activity?.let { BusinessServiceProvider.getBusinessService()?.recharge(it, 0) }
            }

            else -> {
                // When isResultSelected() is true the bet goes on BIG; otherwise it goes on SMALL.
                val type = if (binding.layoutBetAmount.isResultSelected()) {
                    RoomGambleDiceBetType.BIG
                } else {
                    RoomGambleDiceBetType.SMALL
                }
                GambleDiceRepository.placeBet(gambleDiceId, type, betAmount, object : SimpleHttpCallback<Void>() {
                    override fun onNext(data: Void?) {
                        showSnackToast(R.string.game_common_bet_succeed_toast, isPositive = true)
                        // After a successful bet, the listener is handed to the controller again,
                        // which reads the balance after the bet into tvCoinNum.
                        RenroRoHelper.resultAnimationController?.addListener(coinListener)
                    }
                })
            }
        }
    }

    /**
     * 填充头像列表
     */
    private fun fillAvatars(group: ViewGroup, list: List<GambleDiceRecordInfo>?) {
        group.removeAllViews()
        // The range 0..<3 builds three 22dp avatars. The first has no start margin and the next
        // two get 4dp, so the row is 3×22 + 2×4 = 74dp wide.
        for (i in 0..<MAX_AVATAR_COUNT) {
            val size = DensityUtils.dp2px(22f)
            val avatar = SoulAvatarView(context)
            val lp = ViewGroup.MarginLayoutParams(size, size)
            if (i != 0) {
                lp.marginStart = DensityUtils.dp2px(4f)
            }
            group.addView(avatar, lp)
            // getOrNull returns null beyond the list's end, so a list with one user gives one
            // loaded avatar and two placeholder images.
            val avatarUrl = list?.getOrNull(i)?.avatarUrl
            if (avatarUrl.isNullOrEmpty()) {
                avatar.setImageResource(R.drawable.virtual_party_img_bet_user)
            } else {
                AvatarLoader.load(avatarUrl, avatar)
            }
        }
    }

    /**
     * 显示开奖动画
     */
    private fun showResultAnimation() {
        // Without a round id no query is made, and the dialog stays open.
        val param = gambleDiceId ?: return

        GambleDiceRepository.queryResult(param, object : SimpleHttpCallback<RoomGambleDiceResultInfo>() {
            override fun onNext(info: RoomGambleDiceResultInfo?) {
                // 只有存在骰子结果时才展示结果动画
                if (info == null || info.gambleDice?.diceResult == null) {
                    return
                }
                // 显示骰子结果展示动画
                binding.layoutDiceResult.setResult(info.gambleDice!!.diceResult!!) {
                    dismiss()
                    // 显示结果动画
                    RenroRoHelper.resultAnimationController?.showResult(info)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // After the base error handling, the dialog is dismissed so it does not stay open
                // without a result.
                super.onError(code, msg)
                dismiss()
            }
        })
    }

    private fun setCoinNum(amount: Int?) {
        // Null and negative amounts leave the previous text in place, while 0 is written.
        if (amount == null || amount < 0) {
            return
        }
        binding.tvCoinNum.text = amount.toString()
    }

    /**
     * 绑定数据
     */
    fun bindData(
        gambleDiceId: Long?,
        smallCoinCount: Int?,
        bigCoinCount: Int?,
        smallUsers: List<GambleDiceRecordInfo>?,
        bigUsers: List<GambleDiceRecordInfo>?,
        myInfo: GambleDiceRecordInfo?,
        maxBetCoinAmount: Int?
    ) {
        // Data for a different round closes the dialog. initData passes the same id that
        // gambleDiceId derives, so the first bind always proceeds, even when both ids are null.
        if (this.gambleDiceId != gambleDiceId) {
            dismiss()
            return
        }
        // 大小下注比例
        binding.barBetRatio.updateBetBar(smallCoinCount, bigCoinCount)

        // 大小区域显示用户头像，最多三个
        fillAvatars(binding.llBetSmallList, smallUsers)
        fillAvatars(binding.llBetBigList, bigUsers)

        // 数据更新下注提示文案
        binding.layoutBetAmount.updateBetTips(myInfo, maxBetCoinAmount)

        // The button label changes only for the current user's own record: a non-null diceBet
        // gives the raise label, and otherwise the confirm label is used. A record from any other
        // user leaves the label as it was.
        if (myInfo != null && !myInfo.userId.isNullOrEmpty() && myInfo.userId == UserManager.currentUserId()) {
            // 判断自己是否下过注，下过注的按钮文字为加注
            binding.layoutBetDice.setText(if (myInfo.diceBet != null) R.string.virtual_party_dice_game_playing_page_raise_button else R.string.virtual_party_dice_game_playing_page_confirm_bet_button)
        }
    }
}
