package cn.cynevel.android.renroro.party.dialog

import android.view.View
import android.view.ViewGroup
import cn.cynevel.android.renroro.databinding.RenroRoDialogRoomInputMenuBinding
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.exts.onClick

/**
 * The room's input menu as a bottom dialog (RenroRoExt.showRoomInputMenuDialog): a tap outside the
 * menu closes it. publishMessage opens it on the keyboard to write a message, else on the emoji
 * board.
 */
class RoomInputMenuDialog : BaseBindingDialog<RenroRoDialogRoomInputMenuBinding>() {

    companion object {
        fun show(activity: MartianActivity?, publishMessage: Boolean) {
            if (activity == null || activity.isFinishing) return
            RoomInputMenuDialog().apply { this.publishMessage = publishMessage }
                .show(activity.supportFragmentManager, "RoomInputMenuDialog")
        }
    }

    private var publishMessage = false

    override fun initEvent(view: View) {
        binding.viewOutSide.onClick { dismiss() }
        binding.roomInputMenu.setFirstOperate(!publishMessage)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
