/*
 * Runs the first-visit guide overlay for a party room: a single-page guide for the room owner and
 * a three-step guide for other members. initBlock decides whether to show anything from a per-role
 * shared-preference flag. It must run before initEvent, because it sets isOwner, which picks the
 * guide button that gets a listener. The member guide keeps its position in currentMemberStep, and
 * each tap on the member button advances the step and redraws through showMemberStep until the
 * button reports the last step.
 */
package cn.cynevel.android.renroro.party.block

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.CurrentUserConfig
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.GuideButton
import nl.Analytics
import app.util.DensityUtils
import app.util.ResourceUtils
import x6.SharedPrefsHelper
import x6.StatusBarUtil

class GuideBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {
    /**
     * Filled from CurrentUserConfig in initBlock; until then it is false, so an earlier
     * shouldShowGuide call checks the member flag.
     */
    private var isOwner = false
    private var currentMemberStep = STEP_ONE

    companion object {
        const val STEP_ONE = 1
        const val STEP_TWO = 2
        const val STEP_THREE = 3
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(msgType: BlockMessage, event: Any?) {
    }

    /**
     * 设置引导脚部箭头的右边距
     *
     * @param marginDp 右边距值（单位：dp）
     */
    fun setFootArrowMarginEnd(marginDp: Float) {
        // Returns silently when the arrow view is absent from the layout.
        val footArrow = getRootView().findViewById<ImageView>(R.id.ivGuideFootArrow) ?: return

        val params = footArrow.layoutParams as? ConstraintLayout.LayoutParams
        // The value is converted from dp to pixels here, so callers pass dp values such as 88 or
        // 126.
        params?.marginEnd = DensityUtils.dp2px(marginDp)
        footArrow.layoutParams = params
    }

    fun shouldShowGuide(): Boolean {
        // 如果是高级私有房，不显示引导
        if (InviteBlock.isPremiumPrivateRoom()) {
            return false
        }

        return if (isOwner) {
            // The flag is written as true when the guide first appears, so this returns true only
            // until then.
            SharedPrefsHelper.getBoolean("sp_virtual_party_owner_guided").not()
        } else {
            SharedPrefsHelper.getBoolean("sp_virtual_party_member_guided").not()
        }
    }

    fun showMemberStep() {
        if (isOwner) return
        val rootView = getRootView()
        // The steps build on each other. Step 1 hides the mic hint and leaves the seat unselected.
        // Step 2 selects both seat and mic. Step 3 keeps the seat selected but deselects the mic.
        // Only step 3 passes true to updateState, and each step sends its own exposure event.
        when (currentMemberStep) {
            STEP_THREE -> {
                rootView.findViewById<ImageView>(R.id.ivGuideMic)?.isVisible = true
                rootView.findViewById<ImageView>(R.id.ivGuideMic)?.isSelected = false
                rootView.findViewById<ImageView>(R.id.ivGuideSeat)?.isSelected = true
                setFootArrowMarginEnd(126f)
                rootView.findViewById<FontTextView>(R.id.tvGuideInput)?.text = ResourceUtils.getString(R.string.virtual_party_first_guide_tap_to_open_mic)
                rootView.findViewById<ImageView>(R.id.ivGuideStep)?.setImageResource(R.drawable.common_img_guide_step_3)
                rootView.findViewById<GuideButton>(R.id.btnGuideMember)?.updateState(true)
                Analytics.trackExposeEvent("RenroRo_GuidePopup", "guide_steps" to "mic_seat3")
            }
            STEP_TWO -> {
                rootView.findViewById<ImageView>(R.id.ivGuideMic)?.isVisible = true
                rootView.findViewById<ImageView>(R.id.ivGuideMic)?.isSelected = true
                rootView.findViewById<ImageView>(R.id.ivGuideSeat)?.isSelected = true
                setFootArrowMarginEnd(126f)
                rootView.findViewById<FontTextView>(R.id.tvGuideInput)?.text = ResourceUtils.getString(R.string.virtual_party_first_guide_tap_to_mute)
                rootView.findViewById<ImageView>(R.id.ivGuideStep)?.setImageResource(R.drawable.common_img_guide_step_2)
                rootView.findViewById<GuideButton>(R.id.btnGuideMember)?.updateState(false)
                Analytics.trackExposeEvent("RenroRo_GuidePopup", "guide_steps" to "mic_seat2")
            }
            STEP_ONE -> {
                rootView.findViewById<ImageView>(R.id.ivGuideMic)?.isVisible = false
                rootView.findViewById<ImageView>(R.id.ivGuideSeat)?.isSelected = false
                setFootArrowMarginEnd(88f)
                rootView.findViewById<FontTextView>(R.id.tvGuideInput)?.text = ResourceUtils.getString(R.string.virtual_party_first_guide_tap_to_on_mic)
                rootView.findViewById<ImageView>(R.id.ivGuideStep)?.setImageResource(R.drawable.common_img_guide_step_1)
                rootView.findViewById<GuideButton>(R.id.btnGuideMember)?.updateState(false)
                Analytics.trackExposeEvent("RenroRo_GuidePopup", "guide_steps" to "mic_seat1")
            }
            else -> {
                currentMemberStep = STEP_ONE
                showMemberStep()
            }
        }
    }

    override fun initBlock() {
        isOwner = CurrentUserConfig.isRoomOwner()
        if (!shouldShowGuide()) return
        getRootView().isVisible = true
        val rootView = getRootView()
        if (isOwner) {
            rootView.findViewById<ConstraintLayout>(R.id.clGuideOwner)
                .setPadding(0, StatusBarUtil.getStatusBarHeight() + DensityUtils.dp2px(48f), 0, 0)
            rootView.findViewById<ConstraintLayout>(R.id.clGuideOwner).isVisible = true
            rootView.findViewById<ConstraintLayout>(R.id.clGuideMember).isVisible = false
            rootView.findViewById<GuideButton>(R.id.btnGuideOwner).updateState(true)
            // The flag is stored as soon as the guide appears, so a guide closed before its end is
            // not shown again.
            SharedPrefsHelper.put("sp_virtual_party_owner_guided", true)
            Analytics.trackExposeEvent("RenroRo_GuidePopup", "guide_steps" to "share")
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.clGuideOwner).isVisible = false
            rootView.findViewById<ConstraintLayout>(R.id.clGuideMember).isVisible = true
            currentMemberStep = STEP_ONE
            // No exposure event is sent here for members because showMemberStep sends the step-1
            // event.
            showMemberStep()
            SharedPrefsHelper.put("sp_virtual_party_member_guided", true)
        }
    }

    override fun initEvent() {
        val rootView = getRootView()
        if (isOwner) {
            rootView.findViewById<GuideButton>(R.id.btnGuideOwner).setOnGuideListener { _, _ ->
                rootView.isVisible = false
            }
        } else {
            rootView.findViewById<GuideButton>(R.id.btnGuideMember).setOnGuideListener { _, isLast ->
                if (isLast) {
                    rootView.isVisible = false
                } else {
                    currentMemberStep++
                    showMemberStep()
                }
            }
        }
    }
}
