/*
 * Shows the dice game's result to the current user, as either dealer or bettor, in a dialog built
 * from fragment arguments. The companion's show checks the result and packs the dealer flag and
 * the result into a Bundle, and the lazy properties read them back once the fragment exists.
 * onViewCreated dismisses early when the dice result is missing; otherwise it registers with
 * DialogTracker, and onDestroy unregisters by class.
 */
package cn.cynevel.android.renroro.party.dialog.gambledice

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultType
import cn.cynevel.android.renroro.databinding.FragmentRoomGambleDiceResultBinding
import app.party.room.put
import app.party.room.remove
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.common.drawable.GradientDrawableBuilder
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.exts.clickThrottled
import com.cynevel.android.middleware.exts.withActivity
import app.analytics.EventTracker
import app.util.DensityUtils
import app.util.ResourceUtils

/**
 * 房间骰子结果弹窗
 */
class RoomGambleDiceResultDialog : BaseBindingDialog<FragmentRoomGambleDiceResultBinding>() {
  companion object {
    const val ARG_IS_DEALER = "isDealer"
    const val ARG_GAME_RESULT = "gameResult"
    private const val TAG = "RoomGambleDiceResultDialog"

    fun show(activity: FragmentActivity?, isDealer: Boolean,
      info: RoomGambleDiceResultInfo?) {
      // No dialog is created when either the info or its dice result is null, so callers may pass
      // incomplete results.
      if (info == null || info.gambleDice?.diceResult == null) {
        return
      }
      activity.withActivity { activity ->
        val dialog = RoomGambleDiceResultDialog()
        val bundle = Bundle()
        bundle.putBoolean(ARG_IS_DEALER, isDealer)
        bundle.putParcelable(ARG_GAME_RESULT, info)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, TAG)
      }
    }
  }

  /**
   * Lazy, so the arguments are read only after they have been attached; a missing flag means not
   * the dealer.
   */
  private val isDealer by lazy { arguments?.getBoolean(ARG_IS_DEALER) ?: false }

  private val gameResult by lazy { arguments?.getParcelable<RoomGambleDiceResultInfo>(ARG_GAME_RESULT) }

  /**
   * Only an explicit LOSE counts as lost, so a null record or any other result type shows the win
   * state.
   */
  private val isLost by lazy { gameResult?.myRecord?.resultType == RoomGambleDiceResultType.LOSE }

  override fun initView(view: View) {
    binding.ivProfitState.isSelected = isLost
    binding.ivWinAnimation.isVisible = !isLost
    AvatarLoader.load(gameResult?.myRecord?.avatarUrl, binding.ivProfitAvatar)
    binding.tvProfitClose.background = GradientDrawableBuilder()
      .colors(intArrayOf(
        ResourceUtils.getColor(R.color.color_23f8ff),
        ResourceUtils.getColor(R.color.color_ff1579)
      ))
      .orientation(0)
      .strokeWidth(DensityUtils.dp2px(1f))
      .cornerRadius(DensityUtils.dp2px( 32f))
      .build()
    // Exactly one of the two layouts is visible, and only that one gets the result data.
    if (isDealer) {
      binding.layoutProfitDealer.isVisible = true
      binding.layoutProfitBettor.isVisible = false
      binding.layoutProfitDealer.setResultData(isLost, gameResult)
    } else {
      binding.layoutProfitDealer.isVisible = false
      binding.layoutProfitBettor.isVisible = true
      binding.layoutProfitBettor.setResultData(isLost, gameResult)
    }
  }

  override fun initEvent(view: View) {
    binding.ivProfitRecord.clickThrottled {
      GambleDiceHelper.openRecords()
    }

    binding.tvProfitClose.clickThrottled {
      dismiss()
    }

    binding.tvProfitAgain.clickThrottled {
      if(isDealer){
        EventTracker.track( "PK_EndPageMoreClick")
      } else{
        EventTracker.track( "PK_EndPageJoinedMoreClick" )
      }
      // Dismissal is requested before the helper's again handler runs, after the role-specific
      // event has been tracked.
      dismiss()
      GambleDiceHelper.onAgainClick()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The check runs before registration, so an invalid result is never tracked, and
    // super.onViewCreated is skipped as well.
    if (gameResult?.gambleDice?.diceResult == null) {
      dismiss()
      return
    }
    RenroRoHelper.put(this)
    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters by class, not by this instance.
    RenroRoHelper.remove(RoomGambleDiceResultDialog::class.java)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
