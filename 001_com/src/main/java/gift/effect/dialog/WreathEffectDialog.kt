/*
 * Shows a full-screen wreath gift card. It binds the gift image, sender text, item name and sales
 * period, then pops the avatar in with a scale bounce while the texts fade in and a raw animation
 * starts after 150 ms. Tapping anywhere closes it. When a send result was passed, the dialog
 * closes itself one second after the bounce ends and opens OfficialGiftDialog with the result's
 * gift items. show() stores both values under the same keys that initView reads back.
 */
package gift.effect.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import app.base.BaseDialogFragment
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.entity.business.GiftEffect
import kotlinx.android.synthetic.main.business_dialog_gift_wreath_effect.*
import post.gift.OfficialGiftDialog

class WreathEffectDialog : BaseDialogFragment() {

    companion object {
        fun show(giftEffect: GiftEffect, sendGiftResult: SendGiftResult?, fm: FragmentManager) {
            val dialog = WreathEffectDialog()
            val arguments = Bundle()
            arguments.putSerializable("giftEffect", giftEffect)
            arguments.putSerializable("sendGiftResult", sendGiftResult)
            dialog.arguments = arguments
            dialog.show(fm, "")
        }
    }

    override val layoutRes: Int
        get() = R.layout.business_dialog_gift_wreath_effect

    private lateinit var giftEffect: GiftEffect
    private var sendGiftResult: SendGiftResult? = null

    override fun initView(view: View) {
        if (arguments == null) {
            dismiss()
        }
        // The keys here must match the ones written in show().
        giftEffect = arguments?.getSerializable("giftEffect") as GiftEffect
        sendGiftResult = arguments?.getSerializable("sendGiftResult") as SendGiftResult?
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        bindData()
        // Sets the start state that fadeInViews and playEntryAnimation move away from: the avatar
        // at 0.6 scale and all three texts fully transparent.
        hideViewsForAnimation()
        // The 150 ms delay makes the raw animation start together with the text fade-in, which
        // also waits 150 ms.
        lotEffect.postDelayed(object : Runnable {
            override fun run() {
                lotEffect.setAnimation(R.raw.business_lot_gift_effect)
                lotEffect.playAnimation()
            }
        }, 150L)
        fadeInViews()
        playEntryAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The layout is applied again on every resume, so the window stays full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun hideViewsForAnimation() {
        avatar.scaleX = 0.6f
        avatar.scaleY = 0.6f
        wreathName.alpha = 0f
        sender.alpha = 0f
        deadline.alpha = 0f
    }

    private fun bindItemInfo() {
        wreathName.text = giftEffect.itemName
        // The period is shown as value, dash, unit, for example salesUnitValue 7 gives "7-"
        // followed by the mapped unit.
        deadline.text =
            "${giftEffect.salesUnitValue}-${giftEffect.mapSalesUnit()}"
    }

    private fun bindSenderText() {
        AvatarLoader.setAvatar(giftEffect.imageUrl, avatar)
        AvatarLoader.loadUserAvatar(giftEffect.avatarUrl, avatar)
        // The text depends on the current user's role: the sender sees the receiver's name, the
        // receiver sees the sender's, and anyone else sees both. If the user is both sender and
        // receiver, the sender branch wins because it is checked first.
        sender.text = when {
            giftEffect.senderID == DataCenter.getUserId() -> getString(R.string.pay_gift_sender, giftEffect.receiver)
            giftEffect.receiverID == DataCenter.getUserId() -> getString(R.string.pay_gift_receiver, giftEffect.sender)
            else -> getString(
                R.string.pay_gift_no_relation,
                giftEffect.sender,
                giftEffect.receiver
            )
        }
    }

    private fun bindData() {
        bindSenderText()
        bindItemInfo()
    }

    private fun playEntryAnimation() {
        // The avatar grows from 0.6 to 1.2 over 200 ms, then shrinks from 1.2 to 1.0 over 100 ms,
        // so it overshoots and settles at full size after 300 ms.
        val scaleAnimator1 =
            ValueAnimator.ofFloat(0.6f, 1.2f).setDuration(200L)
        val scaleAnimator2 =
            ValueAnimator.ofFloat(1.2f, 1.0f).setDuration(100L)
        scaleAnimator1.addUpdateListener { animation: ValueAnimator ->
            val value: Float = animation.animatedValue as Float
            // The ?. guards cover updates that arrive after the view is gone.
            avatar?.scaleX = value
            avatar?.scaleY = value
        }
        scaleAnimator2.addUpdateListener { animation: ValueAnimator ->
            val value: Float = animation.animatedValue as Float
            avatar?.scaleX = value
            avatar?.scaleY = value
        }
        scaleAnimator2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Runs 1000 ms after the bounce, about 1.3 s after start. With a null
                // sendGiftResult nothing happens, and the dialog stays open until it is tapped.
                avatar?.postDelayed({
                    if (sendGiftResult != null) {
                        dismiss()
                        if (fragmentManager != null) {
                            // giftItems is null when the result has no giftDetail, and it is
                            // passed on as null.
                            val giftDetail = sendGiftResult!!.giftDetail
                            val giftItems = giftDetail?.giftItemList
                            OfficialGiftDialog.show(giftItems, fragmentManager!!)
                        }
                    }
                }, 1000L)
            }
        })
        val animatorSet = AnimatorSet()
        // before() chains the second scale so that it starts when the first one ends.
        animatorSet.play(scaleAnimator1).before(scaleAnimator2)
        animatorSet.start()
    }

    private fun fadeInViews() {
        // Each text fades from 0 to 1 over 50 ms, after a 150 ms delay.
        wreathName
            .animate().alpha(1f).setDuration(50L).setStartDelay(150L).start()
        sender
            .animate().alpha(1f).setDuration(50L).setStartDelay(150L).start()
        deadline
            .animate().alpha(1f).setDuration(50L).setStartDelay(150L).start()
    }
}
