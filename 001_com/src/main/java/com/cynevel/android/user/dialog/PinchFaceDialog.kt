/*
 * Shows a menu of avatar actions: changing the avatar in a web page, opening the avatar history,
 * opening the gift dialog, and opening the face store. The static show method packs the avatar
 * extra and the user into the fragment arguments. readUserArgs reads them back into fields before
 * calling the base setup. initView and the history click read avatarExtra with !!, so they expect
 * readUserArgs to have filled it. Every action dismisses the dialog after starting its target.
 */
package com.cynevel.android.user.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.service.business.BusinessServiceProvider
import checker.ConditionChecker
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.demand.user.UserRedDotHelper
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.exts.onSingleClickAll
import com.cynevel.android.middleware.exts.runWithActivity
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.databinding.UserDialogPinchFaceBinding
import com.cynevel.android.user.page.avatar.AvatarHistoryActivity
import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider
import app.service.h5.H5ServiceProvider
import app.sdk.constants.H5Urls
import cn.cynevel.android.imageloader.ImageLoader

class PinchFaceDialog : BaseBindingDialog<UserDialogPinchFaceBinding>() {
    companion object {
        const val KEY_AVATAR_EXTRA = "key_user_avatar_extra"
        const val KEY_USER = "key_user_extra"

        fun show(ac: FragmentActivity?, avatarExtra: UserAvatarExtra?, user: User?) {
            // A null avatarExtra shows nothing, but a null user is still put into the arguments.
            avatarExtra ?: return
            ac.runWithActivity {
                PinchFaceDialog().apply {
                    this.arguments = Bundle().apply {
                        putSerializable(KEY_AVATAR_EXTRA, avatarExtra)
                        putSerializable(KEY_USER, user)
                    }
                }.show(it.supportFragmentManager, "PinchFaceDialog")
            }
        }
    }

    /**
     * Filled only by readUserArgs from the KEY_AVATAR_EXTRA argument.
     */
    private var avatarExtra: UserAvatarExtra? = null

    private var user: User? = null

    // Runs before initView; show always puts the avatar extra in.
    override fun readUserArgs(view: View) {
        // A missing or wrongly typed argument makes the as? cast yield null, so the method returns
        // before super.readUserArgs.
        avatarExtra = arguments?.getSerializable(KEY_AVATAR_EXTRA) as? UserAvatarExtra ?: return
        user = arguments?.getSerializable(KEY_USER) as? User ?: return
        super.readUserArgs(view)
    }

    override fun initEvent(view: View) {
        binding.tvPinchChange.onSingleClick {
            // The web page opens only if the callback gets true, while dismiss runs as soon as
            // check returns.
            ConditionChecker.check(false) {
                if (it) {
                    // With no current user the gender falls back to 0, sent as the string "0".
                    H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.avatarCreateUrl, mapOf(
                        "sex" to (UserManager.mine()?.gender ?: 0).toString()))
                }
            }
            dismiss()
        }
        binding.tvPinchHistory.onSingleClick {
            AvatarHistoryActivity.launch(avatarExtra!!)
            dismiss()
        }
        // The frame label and the more icon share this one handler.
        arrayOf<View>(binding.tvPinchFrame, binding.ivPinchMore).onSingleClickAll {
            EventTracker.trackClick("ProfilePage_AvatarMyFlameClick")
            BusinessServiceProvider.getBusinessService()?.showGiftDialog(activity?.supportFragmentManager, user,
                user?.userId, GiftSource.SELF_HOME)
            dismiss()
        }
        binding.tvPinchLimit.onSingleClick {
            EventTracker.trackClick("Me_TapAvatarStore")
            FlutterServiceProvider.getFlutterService()?.openPage("page_finch_face_store")
            // Clearing the new-face flag means the red dot stays hidden next time unless
            // UserRedDotHelper still reports one.
            AsyncConfigHelper.resetNewSpecialFace()
            dismiss()
        }
    }

    override fun initView(view: View) {
        // A null or empty avatarModelList hides the history entry.
        binding.tvPinchHistory.visibility = if (!avatarExtra!!.avatarModelList.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The dot is hidden only when both sources report nothing new.
        binding.vPinchRedDot.visibility = if (!AsyncConfigHelper.hasNewSpecialFace() && !UserRedDotHelper.hasRedDot()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        ImageLoader.load(UserManager.mine()?.avatarUrl, binding.ivPinchAvatar)
    }
}
