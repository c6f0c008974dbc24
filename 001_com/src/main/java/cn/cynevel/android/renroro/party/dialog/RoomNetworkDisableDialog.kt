/*
 * Shows a dialog, which back or outside taps cannot close, with the current room ID and a button
 * that copies it to the clipboard. The companion show() puts the room ID in the fragment arguments
 * and opens the dialog on the top activity. getRoomId() reads that ID back for both the label and
 * the copy action. Every ICommonFunction member forwards unchanged to the RenroRoHelper
 * object, so the dialog keeps no messaging, lifecycle or toast state of its own.
 */
package cn.cynevel.android.renroro.party.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.FragmentRoomNetworkDisableBinding
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.exts.onActivity
import com.cynevel.android.middleware.exts.onClick
import io.reactivex.disposables.Disposable
import app.util.ClipboardUtils
import app.util.ResourceUtils

/**
 * Description: 网络异常
 */

class RoomNetworkDisableDialog : BaseBindingDialog<FragmentRoomNetworkDisableBinding>(),
    ICommonFunction {

    companion object {
        /**
         * Bundle key that show() writes and getRoomId() reads, so the two must use this same
         * constant.
         */
        const val roomIdKey = "roomId"

        fun show(roomId: String?) {
            // A safe cast turns any top activity that is not a FragmentActivity into null, and the
            // dialog is only built inside the onActivity block, where it is the activity.
            val activity = MartianApp.getInstance().getTopActivity()
            (activity as? FragmentActivity).onActivity {
                RoomNetworkDisableDialog().apply {
                    // The ID goes into the arguments rather than a field, because the fragment
                    // framework restores arguments when it recreates the dialog.
                    val bundle = Bundle()
                    bundle.putString(roomIdKey, roomId)
                    arguments = bundle
                }.show(it.supportFragmentManager, "RoomNetworkDisableDialog")
            }
        }
    }

    /**
     * Holds the RenroRoHelper object itself, not a new instance, so every dialog shares one
     * helper's registrations.
     */
    private val helper = RenroRoHelper

    override fun initEvent(view: View) {
        binding.ivNetworkErrorClose.onClick {
            dismiss()
        }

        // Copies exactly the ID shown in the label, which may be the empty string. It then shows a
        // success toast through the forwarded showSnackToast and closes the dialog.
        binding.tvRoomIdCopy.onClick {
            val roomId = getRoomId()
            ClipboardUtils.copyText(MartianApp.getInstance(), roomId)
            showSnackToast(R.string.common_copied, isSuccess = true)
            dismiss()
        }
    }

    override fun initView(view: View) {
        // Turns off back-press and outside-tap dismissal, so only the close icon or the copy
        // button can dismiss the dialog.
        isCancelable = false
        binding.tvRoomId.text =
            ResourceUtils.getFormattedString(R.string.virtual_party_room_connect_error_popup_ID, getRoomId())
    }

    /**
     * Falls back to "" when there are no arguments or when show() was passed a null roomId.
     */
    fun getRoomId(): String {
        return arguments?.getString(roomIdKey) ?: ""
    }

    /**
     * Like every override below, this only forwards to helper with the same arguments.
     */
    override fun registerContainerMessage(
        tag: Any,
        message: (type: BlockMessage, data: Any?) -> Unit
    ) {
        helper.registerContainerMessage(tag, message)
    }

    override fun registerDestroyTask(task: () -> Unit) {
        helper.registerDestroyTask(task)
    }

    override fun registerExitTask(task: () -> Unit) {
        helper.registerExitTask(task)
    }

    override fun registerKeyboardLifecycle(
        tag: Any,
        listener: KeyboardUtil.OnSoftKeyBoardChangeListener
    ) {
        helper.registerKeyboardLifecycle(tag, listener)
    }

    override fun registerLifecycle(disposable: Disposable) {
        helper.registerLifecycle(disposable)
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        helper.removeKeyboardLifecycle(tag)
    }

    override fun sendMessage(msgType: BlockMessage) {
        helper.sendMessage(msgType)
    }

    override fun sendMessage(msgType: BlockMessage, data: Any?) {
        helper.sendMessage(msgType, data)
    }

    override fun showCommonDialog(
        title: String,
        content: String,
        subContent: String?,
        leftBtnTxt: String?,
        leftBtnBlock: (() -> Unit)?,
        confirm: () -> Unit
    ) {
        helper.showCommonDialog(
            title, content, subContent, leftBtnTxt,
            leftBtnBlock, confirm
        )
    }

    override fun showSnackToast(message: String?, errorBean: View?, isSuccess: Boolean) {
        helper.showSnackToast(message, errorBean, isSuccess)
    }

    override fun showSnackToast(message: Int, errorBean: View?, isSuccess: Boolean) {
        helper.showSnackToast(message, errorBean, isSuccess)
    }

    override fun unRegisterDestroyTask(task: () -> Unit) {
        helper.unRegisterDestroyTask(task)
    }

    override fun unRegisterExitTask(task: () -> Unit) {
        helper.unRegisterExitTask(task)
    }

    override fun unregisterContainerMessage(tag: Any) {
        helper.unregisterContainerMessage(tag)
    }
}
