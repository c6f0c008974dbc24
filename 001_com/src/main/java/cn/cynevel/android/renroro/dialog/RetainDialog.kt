/*
 * Offers a recommended room in a non-cancellable dialog and decides whether to offer it at all.
 * show runs only for an alive activity that passes the version gate and has no active party. It
 * shows a loading indicator and requests a recommended room. A non-null result is put into the
 * arguments under "info", the dialog is shown and the version is recorded; a null result, an error
 * or a failed gate calls notConsume instead. Cancel closes the dialog and finishes the host
 * activity, while confirm checks canEnterRoom and enters through GambleDiceHelper.
 */
package cn.cynevel.android.renroro.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.databinding.RenroRoDialogRetainBinding
import cn.cynevel.android.renroro.party.canEnterRoom
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.isPartyActive
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.RegionFlagMapper
import com.cynevel.android.middleware.exts.ifActivityAlive
import com.cynevel.android.middleware.exts.setOnSingleClickListener
import com.cynevel.android.middleware.utils.VersionUpdateHelper
import com.cynevel.android.middleware.view.LoadingDialog
import app.analytics.EventTracker
import renroro.repository.RenroRoRepository
import cn.cynevel.android.imageloader.ImageLoader
import app.util.ResourceUtils

/**
 * 挽留弹窗
 */
class RetainDialog : BaseBindingDialog<RenroRoDialogRetainBinding>() {

    /**
     * Created once with its highlight colour; bindData resets it and binds it again each time.
     */
    private val highLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighLightColor(ResourceUtils.getColor(R.color.color_s_00))
        }
    }
    /**
     * Filled by bindData from the "info" argument and left null if that argument is missing or of
     * the wrong type, in which case confirm hands null to canEnterRoom.
     */
    private var roomId: Long? = null

    override fun initEvent(view: View) {
        binding.run {
            // Cancelling also finishes the hosting activity when there is one, so the user leaves
            // that screen as well as the dialog.
            tvRetainCancel.setOnSingleClickListener {
                EventTracker.trackClick("Click_CancelEnterRoom")
                dismiss()
                activity?.finish()
            }
            tvRetainConfirm.setOnSingleClickListener {
                // When canEnterRoom rejects, the dialog stays open and no click is tracked.
                if (!canEnterRoom(roomId)) return@setOnSingleClickListener
                dismiss()
                EventTracker.trackClick("Click_ConfirmEnterRoom")
                GambleDiceHelper.enterRoom(roomId, 12)
            }
        }
    }

    override fun initView(view: View) {
        // Back presses and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        isCancelable = false
        bindData()
    }

    private fun bindData() {
        if (isDetached) return
        // The key must match the one show puts in the bundle; a missing or wrongly typed value
        // returns early and leaves the layout defaults.
        val roomInfoData = requireArguments().get("info")
                as? RoomInfoData ?: return
        roomId = roomInfoData.roomId
        val nickname = roomInfoData.owner?.signature
        AvatarLoader.load(roomInfoData.owner?.avatarUrl, binding.ivRetainAvatar)
        // The reset clears the previous highlight. The highlight is added after the title text is
        // set so it can mark the owner's signature, held in nickname, inside the formatted string.
        highLightUtil.reset()
        highLightUtil.bindTextView(binding.tvRetainTitle)
        binding.tvRetainTitle.text = ResourceUtils.getFormattedString(
                    R.string.virtual_party_recommend_room_popup_title,
                    nickname
                )
        highLightUtil.highlight(nickname)
        binding.tvRetainRoomTitle.text = roomInfoData.topic
        binding.ivRetainRoomFlag.setImageDrawable(
            RegionFlagMapper.getFlagDrawable(roomInfoData.owner?.region)
        )
        binding.tvRetainRoomLabel.text = roomInfoData.tag?.name
        // The head count is shown as a plain number, for example 7 becomes "7".
        binding.tvRetainRoomPeople.text = roomInfoData.roomerNum.toString()
        ImageLoader.load(roomInfoData.backgroundImage?.baseUrl, binding.ivRetainRoomBg)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so exposure is tracked again whenever the dialog returns to
        // the foreground.
        EventTracker.trackExposure("RenroRo_Recommended_Room_Popup")
    }

    companion object {
        /**
         * 未弹出挽留弹窗时回调 notConsume
         */
        fun show(activity: FragmentActivity?, notConsume: () -> Unit) {
            // Every branch, including each notConsume fallback, runs inside this block.
            ifActivityAlive(activity) { act ->
                if (VersionUpdateHelper.hasVersionChanged("virtual_party_retain_dialog", consume = false)
                    && !RenroRoHelper.isPartyActive()
                ) {
                    // The loading indicator is dismissed in both onNext and onError, so it closes
                    // whether or not the request succeeds.
                    LoadingDialog.getInstance().showLoading(activity)
                    RenroRoRepository.requestRecommendRoom(object : SimpleHttpCallback<RoomInfoData>() {
                        override fun onNext(data: RoomInfoData?) {
                            LoadingDialog.getInstance().dismissLoading(activity)
                            // A null recommendation counts as not consumed, so the caller carries
                            // on as if no dialog existed.
                            if (data == null) {
                                notConsume.invoke()
                            } else {
                                val dialog = RetainDialog().apply {
                                    arguments = bundleOf("info" to data)
                                }
                                dialog.show(act.supportFragmentManager, "RetainDialog")
                                // The gate is checked with consume = false, so the version is
                                // marked as shown only here, after the dialog has actually been
                                // displayed.
                                VersionUpdateHelper.markVersionUpdated(
                                    "virtual_party_retain_dialog"
                                )
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            LoadingDialog.getInstance().dismissLoading(activity)
                            // The base error handling runs first, then the caller's fallback.
                            super.onError(code, msg)
                            notConsume.invoke()
                        }
                    })
                } else {
                    // If the gate fails, no request is made and the caller continues at once.
                    notConsume.invoke()
                }
            }
        }
    }
}
