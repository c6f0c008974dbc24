/*
 * Shows a full-screen dialog that celebrates one gift effect. newInstance puts the effect into the
 * arguments bundle and shows the dialog. onViewCreated reads the effect back, wires the close and
 * the two action clicks, binds the avatar and the texts, and then starts the animations. All view
 * lookups go through an id-to-view cache, which is cleared in onDestroyView so that it never holds
 * views from a destroyed hierarchy.
 */
package com.cynevel.android.business.page.present.vpgift.dialog

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.business.R
import com.cynevel.android.business.page.present.vpgift.RenroRoGiftDialog
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.VPGiftSource
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.component.componentlib.service.h5.H5Service
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.analytics.EventTracker
import app.util.ResourceUtils
import java.util.HashMap

class RoomWreathDialog : BaseDialog() {

    /**
     * Assigned in onViewCreated before any binding or click handler reads it. Reading it earlier
     * throws, because it is lateinit.
     */
    private lateinit var giftEffect: GiftEffect

    /**
     * Resolved on first use, which must happen after the view exists, because requireView throws
     * before that.
     */
    private val lotEffect: LottieAnimationView by lazy {
        requireView().findViewById<LottieAnimationView>(R.id.lotEffect)!!
    }

    override fun getLayoutId() = R.layout.business_dialog_gift_wreath_effect

    companion object {
        const val GIFT_EFFECT_KEY = "KEY_GIFT_EFFECT"
        fun newInstance(
            giftEffect: GiftEffect,
            fm: FragmentManager
        ): RoomWreathDialog {
            val newDialog = RoomWreathDialog()
            val bundle = Bundle()
            // The effect is stored in the fragment arguments, so it is still available if the
            // fragment is recreated.
            bundle.putSerializable(GIFT_EFFECT_KEY, giftEffect)
            newDialog.arguments = bundle
            newDialog.show(fm, "WreathEffectDialog")
            return newDialog
        }
    }

    override fun onViewCreated(view: View) {
        // With no arguments there is no effect to show, so the dialog closes before giftEffect is
        // read.
        if (arguments == null) {
            dismiss()
            return
        }
        @Suppress("DEPRECATION")
        giftEffect = arguments?.getSerializable(GIFT_EFFECT_KEY) as GiftEffect

        // 点击整个弹窗即关闭
        view.setOnClickListener(::onCloseClick)

        // 再送一次：打开礼物面板
        view.findViewById<View>(R.id.tv_send_again_gift_dialog).singleClick {
            dismiss()
            EventTracker.trackClick("RenroRo_AvatarSendClick")
            // Opens the gift panel on parentFragmentManager with the same room and receiver, so
            // the repeated gift goes to the same person.
            RenroRoGiftDialog.show(
                parentFragmentManager,
                giftEffect.roomID,
                giftEffect.receiverID,
                1,
                VPGiftSource.VIRTUAL_PARTY_BOTTOM,
            )
        }

        // 给自己使用
        view.findViewById<View>(R.id.tv_send_self_gift_dialog).singleClick {
            dismiss()
            EventTracker.trackClick("RenroRo_AvatarUseClick")

            // The H5 page is opened for the current user's own id, with entry and tab parameters
            // that select its frame board view.
            val paramMap = HashMap<String, String>(2)
            paramMap["targetUserId"] = UserManager.currentUserId()
            paramMap["enter_from"] = "4"
            paramMap["tab"] = "frame_board"
            H5ServiceProvider.getH5Service()
                ?.launchH5Activity(H5Urls.giftUrl, paramMap)
        }

        bindData()
        resetViewsForAnimation()
        // The Lottie effect starts 150 ms after posting, the same delay the text fades use, so the
        // effect and the texts appear together.
        lotEffect.postDelayed({ playLotAnimation() },150)
        fadeInTexts()
        playEntranceAnimation()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun playLotAnimation() {
        lotEffect.setAnimation(R.raw.business_lot_gift_effect)
        lotEffect.playAnimation()
    }

    private fun onAvatarGrowUpdate(animation: ValueAnimator) {
        // Runs from 0.6 to 1.2 and is applied to both axes, so the avatar grows evenly.
        val value = animation.animatedValue as Float
        (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleX = value
        (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleY = value
    }

    private fun onAvatarShrinkUpdate(animation: ValueAnimator) {
        // Runs from 1.2 back to 1, bringing the avatar from its overshoot to its natural size.
        val value = animation.animatedValue as Float
        (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleX = value
        (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleY = value
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen, so a tap anywhere reaches the root close
        // listener.
        this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun resetViewsForAnimation() {
        (findViewCached(R.id.avatar) as SoulAvatarView).scaleX = 0.6f
        (findViewCached(R.id.avatar) as SoulAvatarView).scaleY = 0.6f
        (findViewCached(R.id.wreathName) as TextView).alpha = 0f
        (findViewCached(R.id.sender) as TextView).alpha = 0f
        (findViewCached(R.id.deadline) as TextView).alpha = 0f
    }
    @SuppressLint("SetTextI18n")
    private fun bindGiftText() {
        (findViewCached(R.id.wreathName) as TextView).text = giftEffect.itemName
        // With salesUnitValue 7 the deadline reads "7-" followed by the result of mapSalesUnit. A
        // null value leaves the text empty.
        val sb = if (giftEffect.salesUnitValue == null) "" else "${giftEffect.salesUnitValue}-${giftEffect.mapSalesUnit()}"
        (findViewCached(R.id.deadline) as TextView).text = sb
    }

    private fun bindAvatarsAndSender() {
        AvatarLoader.loadDecoration(giftEffect.imageUrl, findViewCached(R.id.avatar) as SoulAvatarView)
        AvatarLoader.loadAvatar(giftEffect.avatarUrl, findViewCached(R.id.avatar) as SoulAvatarView)
        (findViewCached(R.id.sender) as TextView).text = when {
            // The wording depends on the viewer. The sender sees the receiver's name, the receiver
            // sees the sender's name, and anyone else sees both. If both ids match the current
            // user, this branch wins because it is checked first.
            giftEffect.senderID == UserManager.currentUserId() ->
                ResourceUtils.getFormattedString(
                    R.string.pay_gift_sender,
                    giftEffect.receiver
                )
            giftEffect.receiverID == UserManager.currentUserId() ->
                ResourceUtils.getFormattedString(
                    R.string.pay_gift_receiver,
                    giftEffect.sender
                )
            else -> ResourceUtils.getFormattedString(
                R.string.pay_gift_no_relation,
                giftEffect.sender, giftEffect.receiver
            )
        }
    }

    private fun bindData() {
        bindAvatarsAndSender()
        bindGiftText()
    }

    private fun playEntranceAnimation() {
        val animatorSet = AnimatorSet()
        val growAvatar = ValueAnimator.ofFloat(0.6f, 1.2f).setDuration(200)
        val shrinkAvatar = ValueAnimator.ofFloat(1.2f, 1f).setDuration(100)
        growAvatar.addUpdateListener(::onAvatarGrowUpdate)
        shrinkAvatar.addUpdateListener(::onAvatarShrinkUpdate)
        // The shrink starts only after the grow ends: 200 ms up to 1.2, then 100 ms down to 1.
        animatorSet.play(growAvatar).before(shrinkAvatar)
        animatorSet.start()
    }

    /**
     * Each text fades from 0 to 1 over 50 ms after a 150 ms delay, reaching full opacity at 200
     * ms, just as the avatar peaks.
     */
    private fun fadeInTexts() {
        (findViewCached(R.id.wreathName) as TextView).animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()
        (findViewCached(R.id.sender) as TextView).animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()
        (findViewCached(R.id.deadline) as TextView).animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()
    }
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun clearViews() {
        viewCache.clear()
    }

    // 缓存 findViewById 的结果，找不到时不缓存
    override fun findViewCached(id: Int): View? {
        // The return inside getOrPut leaves the method with null before anything is stored. A
        // missing view is therefore looked up again on the next call instead of being cached as a
        // miss.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views of the destroyed hierarchy, so a later view is never served stale
        // ones.
        clearViews()
    }

}
