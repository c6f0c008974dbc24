/*
 * Shows a user's avatar with its current frame and lets the viewer send that user a frame gift or,
 * when the user already wears a frame, give one to themselves. show() packs the user and gift
 * source into the arguments bundle, and readUserArgs restores the user before initView and
 * initEvent read it through requireUser and hasFrame to pick labels and click actions. Both
 * buttons dismiss the dialog after acting.
 */
package com.cynevel.android.business.page.effect

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.cynevel.android.business.R
import com.cynevel.android.business.databinding.BusinessDialogFrameWearBinding
import com.cynevel.android.business.page.present.gift.SoulGiftDialog
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.exts.onClick
import com.cynevel.android.middleware.exts.withActivity
import app.analytics.EventTracker
import gift.FrameGiftHelper
import app.util.ResourceUtils

class FrameWearDialog : BaseBindingDialog<BusinessDialogFrameWearBinding>() {

    companion object {

        const val KEY_USER_INFO = "key_user_info"
        const val KEY_GIFT_SOURCE = "key_gift_source"

        fun show(activity: FragmentActivity?, user: User?, source: GiftSource) {
            // A null user or one failing isValid opens nothing, so the dialog is only created with
            // a user in its arguments.
            if (user?.isValid() != true) {
                return
            }
            activity.withActivity {
                val dialog = FrameWearDialog()
                dialog.arguments = Bundle().apply {
                    putSerializable(KEY_USER_INFO, user)
                    putSerializable(KEY_GIFT_SOURCE, source)
                }
                dialog.show(it.supportFragmentManager, "FrameWearDialog")
            }
        }
    }

    private var user: User? = null

    // True when the user already wears an avatar frame
    private val hasFrame: Boolean
        get() = !user?.garlandUrl.isNullOrEmpty()

    /**
     * Throws if the user was never set; initView and initEvent depend on readUserArgs having
     * stored it first.
     */
    private val requireUser: User
        get() = user!!

    override fun readUserArgs(view: View) {
        // A missing or non-User argument returns before super.readUserArgs, leaving user null.
        val user = arguments?.getSerializable(KEY_USER_INFO) as? User ?: return
        this.user = user
        super.readUserArgs(view)
    }

    override fun initEvent(view: View) {
        val source: GiftSource? = arguments?.getSerializable(KEY_GIFT_SOURCE) as? GiftSource
        // When the gift source argument is absent, GiftSource.UNKNOWN is passed on instead.
        val giveOtherFrame = {
            EventTracker.track("ProfilePage_AvatarSendClick")
            activity?.supportFragmentManager?.let { fragmentManager ->
                SoulGiftDialog.show(fragmentManager, requireUser, requireUser.userId, source ?: GiftSource.UNKNOWN, 1)
            }
        }
        val giveMeFrame = {
            EventTracker.track("ProfilePage_AvatarUseClick")
            FrameGiftHelper.giveToSelf(source)
        }
        binding.tvFrameLeft.onClick {
            giveOtherFrame()
            dismiss()
        }
        // With an empty garlandUrl the left button is hidden and this one sends to the other user;
        // with a frame it gives to self.
        binding.tvFrameRight.onClick {
            (if (hasFrame) giveMeFrame else giveOtherFrame)()
            dismiss()
        }
    }

    override fun initView(view: View) {
        binding.apply {
            tvFrameLeft.isVisible = hasFrame
            tvFrameRight.text =
                ResourceUtils.getString(if (hasFrame) R.string.send_frame_popup_send_to_self_button else R.string.send_frame_popup_send_to_other_button)
            AvatarLoader.load(requireUser.avatarUrl, requireUser.garlandUrl, ivDisplayAvatar, true)
        }
    }
}
