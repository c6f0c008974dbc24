/*
 * Confirmation dialog for giving a special face item to one user. The companion show checks the
 * user and item, puts both into the fragment arguments as parcelables, and shows the dialog on the
 * activity's fragment manager. The dialog reads them back lazily, so arguments must be set before
 * initView or initEvent first touches user or entity. Confirming dismisses the dialog and then
 * asks the common gift service to send the item to the user. Only that service's success callback
 * opens a page and shows a toast. Cancelling just dismisses.
 */
package com.cynevel.android.user.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.talvafen.android.lib.common.utils.TextHighLightUtil

import com.cynevel.android.entity.middleware.UserBasicInfo
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.exts.runWithActivity
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.SpecialFaceFriendsEntity
import com.cynevel.android.user.databinding.FragmentGiveSpecialFaceConfirmBinding

import app.service.business.BusinessServiceProvider

import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider

import app.util.ResourceUtils
import app.net.util.ToastUtils

class GiveSpecialFaceDialog : BaseBindingDialog<FragmentGiveSpecialFaceConfirmBinding>() {

    /**
     * Null if there are no arguments or the stored value is not a UserBasicInfo; the confirm and
     * title code then fall back to empty strings.
     */
    private val user: UserBasicInfo? by lazy {
        arguments?.getParcelable(userBasicInfoKey) as? UserBasicInfo
    }

    private val entity: SpecialFaceFriendsEntity? by lazy {
        arguments?.getParcelable(specialFaceFriendsEntityKey) as? SpecialFaceFriendsEntity
    }

    /**
     * Built on first use in initView, with the highlight colour applied once at creation.
     */
    private val highLightUtil: TextHighLightUtil by lazy {
        TextHighLightUtil()
            .apply {
                setHighLightColor(ResourceUtils.getColor(R.color.color_s_00))
            }
    }


    override fun initEvent(view: View) {
        binding
            .tvGiveCancel
            .singleClick {
                dismiss()
            }
        binding
            .tvGiveConfirm
            .singleClick {
                dismiss()
                activity?.apply {
                    // Each service in this chain may be null, in which case nothing is sent and no
                    // success toast appears; the activity from the apply receiver is passed as the
                    // context.
                    BusinessServiceProvider.getBusinessService()?.getCommonGift()?.giveCommonGift(this, this@GiveSpecialFaceDialog.user?.userId ?: "", entity?.itemIdentity ?: "", "ANDROID_USER_SPECIAL_FACE", { _ ->
                        FlutterServiceProvider.getFlutterService()?.openPage("page_finch_face_record", hashMapOf("index" to "2"))
                        ToastUtils.showFormattedToast(R.string.avatar_store_send_succeed_toast, true)
                    })
                }
            }
    }

    override fun initView(view: View) {
        // With this off, back presses and outside touches do not close the dialog, so it closes
        // through its buttons.
        setCancelable(false)
        val nicknameTheyCallMe = user?.signature ?: ""
        highLightUtil.reset()
        // The view is bound before the formatted title is set, and highlight runs last so it can
        // find the nickname inside the final text.
        highLightUtil.bindTextView(binding.tvFaceTitle)
        binding.tvFaceTitle.text = ResourceUtils.getFormattedString(R.string.avatar_store_confirm_send_popup_content, nicknameTheyCallMe)
        highLightUtil.highlight(nicknameTheyCallMe)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val userBasicInfoKey = "userBasicInfo"
        const val specialFaceFriendsEntityKey = "specialFaceFriendsEntity"

        fun show(activity: FragmentActivity?, userBasicInfo: UserBasicInfo?, specialFaceFriendsEntity: SpecialFaceFriendsEntity?) {
            // isNullOrEmpty covers both a null user and a user whose id is null or empty, so no
            // dialog appears in any of those cases.
            if (userBasicInfo?.userId.isNullOrEmpty()) {
                return
            }
            specialFaceFriendsEntity ?: return
            activity.runWithActivity {
                GiveSpecialFaceDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(userBasicInfoKey, userBasicInfo)
                        putParcelable(specialFaceFriendsEntityKey, specialFaceFriendsEntity)
                    }
                }.show(it.supportFragmentManager, "GiveSpecialFaceDialog")
            }
        }

    }
}
