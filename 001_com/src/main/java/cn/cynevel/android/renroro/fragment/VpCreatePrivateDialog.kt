/*
 * Asks the user for a numeric-style password for a private room and hands the entered text to
 * confirmCallback. The dialog cannot be dismissed by back or an outside tap, so only the cancel
 * and confirm buttons close it. The confirm button stays disabled until the input reaches
 * MIN_PASSWORD_LENGTH characters, and it is re-checked on every text change. The keyboard is
 * opened when the view appears and hidden before either button closes the dialog.
 */
package cn.cynevel.android.renroro.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cn.cynevel.android.renroro.R
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.hideKeyboard
import com.cynevel.android.middleware.exts.runIfValid
import com.cynevel.android.middleware.exts.showKeyboard
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.MediumTextView
import com.cynevel.android.middleware.view.SeparatedEditText
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils

class VpCreatePrivateDialog : BaseDialog() {

    /**
     * Receives the entered password on confirm; show() sets it from its caller.
     */
    var confirmCallback: ((password: String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.virtual_party_create_private

    override fun initView(view: View) {
        // The user must pick cancel or confirm explicitly.
        isCancelable = false

        //初始化状态
        updateConfirmEnabled(null)
        //监听
        initEvent()
        //弹出键盘
        view.findViewById<SeparatedEditText>(R.id.etCreatePwd)!!.post {
            // Run after posting so the field is attached before focus and keyboard are requested;
            // the view is looked up again because it may be gone by then.
            this.view?.findViewById<SeparatedEditText>(R.id.etCreatePwd)?.requestFocus()
            this.view?.findViewById<SeparatedEditText>(R.id.etCreatePwd)?.showKeyboard()
        }
    }

    /**
     * A null value counts as length 0. For example, 3 characters leave confirm disabled, while 4
     * or more enable it.
     */
    private fun updateConfirmEnabled(string: CharSequence?) {
        view?.findViewById<MediumTextView>(R.id.tvPwdConfirm)?.isEnabled = (string?.length
                ?: 0) >= MIN_PASSWORD_LENGTH
    }

    private fun initEvent() {
        // Both partial edits and completion re-check the length, so deleting characters disables
        // confirm again.
        view!!.findViewById<SeparatedEditText>(R.id.etCreatePwd)!!.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(string: CharSequence?) {
                updateConfirmEnabled(string)
            }

            override fun textCompleted(string: CharSequence?) {
                updateConfirmEnabled(string)
            }

        })

        //点击取消
        view!!.findViewById<MediumTextView>(R.id.tvPwdCancel)!!.singleClick {
            // The keyboard is hidden before dismiss while the field is still attached.
            view?.findViewById<SeparatedEditText>(R.id.etCreatePwd)?.hideKeyboard()
            dismiss()
        }

        //点击设置
        view!!.findViewById<MediumTextView>(R.id.tvPwdConfirm)!!.singleClick {
            val etCreatePwd = view?.findViewById<SeparatedEditText>(R.id.etCreatePwd)
            etCreatePwd?.hideKeyboard()
            // The callback receives an empty string if the field can no longer be found.
            confirmCallback?.invoke(etCreatePwd?.text?.toString() ?: "")
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.also {
            // The dialog spans the full width, minus 32dp of padding on each side.
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.decorView.setPadding(DensityUtils.dp2px(32f), 0, DensityUtils.dp2px(32f), 0)
        }
    }

    companion object {

        /**
         * 最小密码长度
         */
        const val MIN_PASSWORD_LENGTH = 4

        fun show(activity: MartianActivity?, confirmCallback: (password: String) -> Unit) {
            activity.runIfValid {
                // The activity's keyboard is hidden before the dialog opens its own.
                KeyboardUtils.setKeyboardShown(it, false)
                VpCreatePrivateDialog().also { dialog -> dialog.confirmCallback = confirmCallback }
                    .show(it.supportFragmentManager, "VpCreatePrivateDialog")
            }
        }
    }
}
