/*
 * Asks for a room password before the user can join. show() hides the keyboard and opens the
 * dialog with the join channel saved as a string argument. Enter stays disabled until the input
 * holds at least minPasswordLength characters. Enter passes the text to whatever listener was set
 * through setPasswordListener and then dismisses. Close asks the join-room manager to leave the
 * room, and id()/params() give BaseDialog a page name plus a "from" value taken from the channel.
 */
package cn.cynevel.android.renroro.party.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.joinRoomManager
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.onActivity
import com.cynevel.android.middleware.exts.onClick
import com.cynevel.android.middleware.exts.showKeyboard
import com.cynevel.android.middleware.view.SeparatedEditText
import kotlinx.android.synthetic.main.virtual_party_room_password.*
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils

/**
 * Description: 房间密码输入页
 */

class RoomPasswordDialog : BaseDialog() {
    companion object {
        const val keyJoinChannel = "key_join_channel"
        /**
         * For example, three typed characters keep Enter disabled and a fourth enables it.
         */
        const val minPasswordLength = 4

        fun show(activity: MartianActivity?, channel: Int) {
            activity.onActivity {
                KeyboardUtils.setKeyboardShown(it, false)
                RoomPasswordDialog().apply {
                    val bundle = Bundle()
                    // The channel is stored as text, so params() reads it back with getString and
                    // gets "0" when it is missing.
                    bundle.putString(keyJoinChannel, channel.toString())
                    arguments = bundle
                }.show(it.supportFragmentManager, "RoomPasswordDialog")
            }
        }
    }

    /**
     * When no listener is set, Enter still dismisses the dialog, but nothing receives the
     * password.
     */
    private var passwordListener: ((password: String) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.virtual_party_room_password
    }

    override fun initView(view: View) {
        isCancelable = false
        // A null argument counts as length 0, so the button starts disabled.
        updateEnterButton(null)
        initEvent()

        // Focus and keyboard wait until after the view is laid out, and the null-safe calls skip
        // this if the view is already gone.
        etRoomPwdInput.post {
            etRoomPwdInput?.requestFocus()
            etRoomPwdInput?.showKeyboard()
        }
    }

    private fun updateEnterButton(text: CharSequence?) {
        tvRoomPwdEnter?.isEnabled = (text?.length ?: 0) >= minPasswordLength
    }

    private fun initEvent() {
        etRoomPwdInput.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(text: CharSequence?) {
                updateEnterButton(text)
            }

            override fun textCompleted(text: CharSequence?) {
                updateEnterButton(text)
            }

        })

        // This does not dismiss the dialog. It only leaves the room, and does nothing when
        // joinRoomManager() returns null.
        ivRoomPwdClose.onClick {
            etRoomPwdInput?.hideKeyboard()
            RenroRoHelper.joinRoomManager?.exitRoom()
        }

        // The keyboard is hidden and the text read before dismiss(), and an empty input becomes
        // "".
        tvRoomPwdEnter.onClick {
            EventTracker.trackClick("RoomPWDPopup_ClickEnter")
            etRoomPwdInput?.hideKeyboard()
            val pwd = etRoomPwdInput?.text?.toString() ?: ""
            getPasswordListener()?.invoke(pwd)
            dismiss()
        }
    }

    fun setPasswordListener(listener: ((password: String) -> Unit)?) {
        this.passwordListener = listener
    }

    fun getPasswordListener(): ((password: String) -> Unit)? = this.passwordListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Full-width layout with 40dp of padding on each side of the decor view leaves an inset on
        // both edges.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.decorView.setPadding(DensityUtils.dp2px(40f), 0, DensityUtils.dp2px(40f), 0)
            }
        }
    }

    override fun id(): String {
        return "RenroRo_EnterRoomPWDPopup"
    }

    override fun params(): Map<String, Any>? {
        // Defaults to "0" when there are no arguments, matching the string form written by show().
        val from = arguments?.getString(keyJoinChannel) ?: "0"
        return hashMapOf("from" to from)
    }
}
