/*
 * Shows a full-screen gift effect dialog that reads a GiftEffect, an optional SendGiftResult and a
 * button flag from its arguments. It binds the avatar, gift name, relation text and value-unit
 * text first, then runs a staged entrance. The Lottie effect starts after 150 ms, the texts fade
 * in, and the avatar scales 0.6 → 1.2 → 1.0 over 300 ms. One second after the scale settles, a
 * OfficialGiftDialog opens if a send result exists. All view lookups go through a per-instance id
 * cache that is emptied in onDestroyView.
 */
package com.cynevel.android.business.page.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.SendGiftResult
import post.gift.OfficialGiftDialog
import com.cynevel.android.business.page.present.gift.SoulGiftDialog
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.skin.widget.SkinLottieView
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.component.componentlib.service.h5.H5Service
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.analytics.EventTracker

/**
 * @ClassName WreathEffectDialog
 * @Description 花圈特效弹窗
 */
class WreathEffectDialog : BaseDialog() {

    companion object {

        /**
         * Packs every input into the arguments Bundle, so the dialog can rebuild its state from
         * arguments alone. showSendBtn defaults to true, which shows both action buttons.
         */
        fun show(
            giftEffect: GiftEffect,
            sendGiftResult: SendGiftResult?,
            fm: FragmentManager,
            showSendBtn: Boolean = true
        ) {
            val dialog = WreathEffectDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("giftEffect", giftEffect)
                putSerializable("sendGiftResult", sendGiftResult)
                putBoolean("showSendBtn", showSendBtn)
            }
            dialog.show(fm, "")
        }
    }

    /**
     * Cache of views keyed by resource id. Entries belong to one view hierarchy and must be
     * dropped when it is destroyed, or a recreated view would receive old views.
     */
    private val views = mutableMapOf<Int, View>()

    /**
     * Assigned at the start of onViewCreated. bindSender, bindDeadline and the click handlers all
     * read it, so none may run before that assignment.
     */
    private lateinit var giftEffect: GiftEffect

    private var sendGiftResult: SendGiftResult? = null

    override fun getLayoutId(): Int = R.layout.business_dialog_gift_wreath_effect

    override fun onViewCreated(rootView: View) {
        arguments ?: dismiss()
        giftEffect = arguments?.getSerializable("giftEffect") as GiftEffect
        sendGiftResult = arguments?.getSerializable("sendGiftResult") as SendGiftResult?
        val isShowSendBtn = requireArguments().getBoolean("showSendBtn")
        // Tapping anywhere on the root that no child consumes closes the dialog.
        rootView.setOnClickListener {
            dismiss()
        }
        val tvSendAgain = rootView.findViewById<TextView>(R.id.tv_send_again_gift_dialog)
        tvSendAgain.singleClick {
            dismiss()
            //埋点
            EventTracker.track("IM_FlameSendClick")
            // The User passed to SoulGiftDialog is built from the effect's sender id and avatar,
            // and it travels together with the effect's receiver id.
            val user = User().also {
                it.userId = giftEffect.senderID
                it.avatarUrl = giftEffect.avatarUrl
                it.signature = giftEffect.receiver
            }
            SoulGiftDialog.show(
                parentFragmentManager,
                user,
                giftEffect.receiverID,
                GiftSource.CHAT,
                1,
                null
            )
        }
        val tvUseSelf = rootView.findViewById<TextView>(R.id.tv_send_self_gift_dialog)
        tvUseSelf.singleClick {
            dismiss()
            //埋点
            EventTracker.track("IM_FlameUseClick")
            // Query parameters for the GIFT_BOARD page, with the current user as the target. If
            // H5ServiceProvider returns no H5Service, the safe call below opens nothing.
            val map = HashMap<String, String>(2)
            map["targetUserId"] = UserManager.currentUserId()
            map["enter_from"] = "3"
            map["tab"] = "frame_board"
            val service: H5Service? = H5ServiceProvider.getH5Service()
            service?.launchH5Activity(H5Urls.giftUrl, map)
        }
        // Both buttons follow the same flag: true shows both, false hides both.
        tvSendAgain?.setVisibility(if (isShowSendBtn) View.VISIBLE else View.GONE)
        tvUseSelf?.setVisibility(if (!isShowSendBtn) View.GONE else View.VISIBLE)
        // Texts are bound and views are put into their starting state before any animation is
        // scheduled, so no frame shows the final scale or opacity first.
        bindTexts()
        resetAnimationState()
        (findViewCached(R.id.lotEffect) as SkinLottieView).postDelayed({
            playLottieAnimation()
        }, 150)
        fadeInTexts()
        playEntryAnimation()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the window keeps filling the screen after the dialog returns
        // from the background.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private fun playLottieAnimation() {
        (findViewCached(R.id.lotEffect) as SkinLottieView).setAnimation(R.raw.business_lot_gift_effect)
        (findViewCached(R.id.lotEffect) as SkinLottieView).playAnimation()
    }

    private fun resetAnimationState() {
        (findViewCached(R.id.avatar) as SoulAvatarView).scaleX = 0.6f
        (findViewCached(R.id.avatar) as SoulAvatarView).scaleY = 0.6f
        (findViewCached(R.id.wreathName) as TextView).alpha = 0f
        (findViewCached(R.id.sender) as TextView).alpha = 0f
        (findViewCached(R.id.deadline) as TextView).alpha = 0f
    }

    private fun bindTexts() {
        bindSender()
        bindDeadline()

    }

    private fun bindDeadline() {
        val giftInfo = giftEffect
        (findViewCached(R.id.wreathName) as TextView).setText(giftInfo.itemName)
        // Produces "value-unit" text. For example, salesUnitValue 7 with a mapSalesUnit result of
        // U gives "7-U". A null value leaves the text empty.
        val deadline = giftInfo.salesUnitValue?.let {
            val salesUnit = giftInfo.mapSalesUnit()
            "$it-$salesUnit"
        } ?: ""
        (findViewCached(R.id.deadline) as TextView).setText(deadline)
    }

    private fun bindSender() {
        val giftInfo = giftEffect
        AvatarLoader.loadImage(giftInfo.imageUrl, findViewCached(R.id.avatar) as SoulAvatarView)
        AvatarLoader.loadAvatar(giftInfo.avatarUrl, findViewCached(R.id.avatar) as SoulAvatarView)
        (findViewCached(R.id.sender) as TextView).text = when {
            giftInfo.senderID == UserManager.currentUserId() -> {
                getString(R.string.pay_gift_sender, giftInfo.receiver)
            }
            giftInfo.receiverID == UserManager.currentUserId() -> {
                getString(R.string.pay_gift_receiver, giftInfo.sender)
            }
            else -> {
                getString(R.string.pay_gift_no_relation, giftInfo.sender, giftInfo.receiver)
            }
        }

    }

    private fun playEntryAnimation() {
        // surge (200 ms) plays before settle (100 ms), giving a 300 ms overshoot-and-settle on the
        // avatar. The nullable casts make updates do nothing if the view is gone.
        val set = AnimatorSet()
        val surge = ValueAnimator.ofFloat(0.6f, 1.2f)
            .setDuration(200)
        val settle = ValueAnimator.ofFloat(1.2f, 1.0f)
            .setDuration(100)
        surge.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleX = value
            (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleY = value
        }
        settle.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleX = value
            (findViewCached(R.id.avatar) as SoulAvatarView?)?.scaleY = value
        }
        // The gift list is scheduled 1000 ms after the settle ends, about 1.3 s after the entrance
        // begins. It is posted on the avatar view itself.
        settle.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                (findViewCached(R.id.avatar) as SoulAvatarView?)?.postDelayed({
                    showGiftList()
                }, 1000)
            }
        })
        set.play(surge).before(settle)
        set.start()
    }

    private fun showGiftList() {
        // Without a send result there is no item list, so nothing opens.
        if (sendGiftResult == null) return
        fragmentManager?.let {
            OfficialGiftDialog.show(
                sendGiftResult?.giftDetail?.giftItemList,
                it
            )
        }
    }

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

    override fun clearViews() {
        views.clear()
    }

    override fun findViewCached(viewId: Int): View? {
        // Returns the cached view if present; otherwise it looks the id up in the current view and
        // caches a hit. A missing view or an unknown id gives null, and null is never cached.
        return views[viewId] ?: view?.findViewById<View>(viewId)?.also {
            views[viewId] = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops every cached view, so the next onViewCreated looks views up
        // again.
        clearViews()
    }

}
