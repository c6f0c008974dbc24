/*
 * Shows a full-screen card for a wreath gift with the avatar, gift name, sales unit text and a
 * sender line that depends on the current user. It closes itself about 2.3 seconds after opening,
 * or sooner on a tap. initView fills in the data and sets the starting scale and alpha. It then
 * starts three timed pieces: the raw-resource animation and the text fade-ins, both at 150 ms, and
 * the avatar scale, whose end schedules the dismissal.
 */
package gift.effect.dialog2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import app.base.BaseDialogFragment
import app.util.ResourceUtils
import com.cynevel.android.business.R
import com.cynevel.android.entity.business.GiftEffect
import kotlinx.android.synthetic.main.business_dialog_gift_wreath_effect.*

class WreathEffectDialog : BaseDialogFragment() {

    companion object {
        const val ARG_GIFT_EFFECT = "KEY_GIFT_EFFECT"

        /**
         * The GiftEffect goes into the arguments under ARG_GIFT_EFFECT, and initView reads it from
         * there.
         */
        fun show(giftEffect: GiftEffect, fm: FragmentManager): WreathEffectDialog {
            val dialog = WreathEffectDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_GIFT_EFFECT, giftEffect)
            dialog.arguments = bundle
            dialog.show(fm, "WreathEffectDialog")
            return dialog
        }
    }

    private lateinit var giftEffect: GiftEffect

    // These starting values are what fadeInTexts and startScaleAnimation animate from, so this
    // must run before either of them.
    private fun resetAnimationState() {
        avatar.scaleX = 0.6f
        avatar.scaleY = 0.6f

        wreathName.alpha = 0f
        sender.alpha = 0f
        deadline.alpha = 0f
    }

    @SuppressLint("SetTextI18n")
    private fun bindGiftText() {
        wreathName.text = giftEffect.itemName
        // The text is salesUnitValue, a hyphen, and the result of mapSalesUnit().
        deadline.text = "${giftEffect.salesUnitValue}-${giftEffect.mapSalesUnit()}"
    }

    private fun bindAvatarAndSender() {
        AvatarLoader.setAvatar(giftEffect.imageUrl, avatar)
        AvatarLoader.loadUserAvatar(giftEffect.avatarUrl, avatar)
        // The branches are checked in order, so a user who is both sender and receiver gets the
        // sender wording; a user who is neither gets the text naming both parties.
        sender.text = when {
            giftEffect.senderID == DataCenter.getUserId() ->
                ResourceUtils.getFormattedString(R.string.pay_gift_sender, giftEffect.receiver)
            giftEffect.receiverID == DataCenter.getUserId() ->
                ResourceUtils.getFormattedString(R.string.pay_gift_receiver, giftEffect.sender)
            else -> {
                ResourceUtils.getFormattedString(
                    R.string.pay_gift_no_relation,
                    giftEffect.sender,
                    giftEffect.receiver
                )
            }
        }
    }

    private fun bindData() {
        bindAvatarAndSender()
        bindGiftText()
    }

    private fun startScaleAnimation() {
        val animatorSet = AnimatorSet()
        // The avatar grows from 0.6 to 1.2 in 200 ms, then settles to 1 in 100 ms, a 300 ms bounce
        // in total.
        val anim1 = ValueAnimator.ofFloat(0.6f, 1.2f).setDuration(200)
        val anim2 = ValueAnimator.ofFloat(1.2f, 1f).setDuration(100)

        anim1.addUpdateListener {
            val value = it.animatedValue as Float
            avatar?.scaleX = value
            avatar?.scaleY = value
        }
        anim2.addUpdateListener {
            val value = it.animatedValue as Float
            avatar?.scaleX = value
            avatar?.scaleY = value
        }
        anim2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // The dismissal waits 2000 ms after the bounce ends, so the dialog closes about
                // 2300 ms after the start; posting on avatar ties the delay to that view.
                avatar?.postDelayed({
                    dismiss()
                }, 2 * 1000L)
            }
        })
        animatorSet.play(anim1).before(anim2)
        animatorSet.start()
    }

    private fun fadeInTexts() {
        // Each text waits 150 ms and fades in over 50 ms, so all three are fully visible at 200
        // ms, when the avatar reaches its 1.2 peak.
        wreathName.animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()

        sender.animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()

        deadline.animate()
            .alpha(1f)
            .setDuration(50)
            .setStartDelay(150)
            .start()
    }

    override fun getLayoutRes() = R.layout.business_dialog_gift_wreath_effect

    override fun initView(view: View) {
        if (arguments == null) {
            dismiss()
        }
        giftEffect = arguments?.getSerializable(ARG_GIFT_EFFECT) as GiftEffect

        // A tap anywhere on the root view closes the dialog before the timed dismissal.
        view.setOnClickListener { dismiss() }
        bindData()
        resetAnimationState()
        // The raw animation is set and played after 150 ms, the same moment the texts start fading
        // in.
        lotEffect.postDelayed({
            lotEffect.setAnimation(R.raw.business_lot_gift_effect)
            lotEffect.playAnimation()
        }, 150)
        fadeInTexts()
        startScaleAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The window is stretched to full screen on every resume.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
