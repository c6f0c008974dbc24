/*
 * Tells the user that the phone is bound (layout login_bind_phone_num_succ). It can't be
 * cancelled; OK dismisses it and then confirms to the caller.
 */
package com.cynevel.android.user.dialog

import android.view.View
import com.cynevel.android.entity.user.ConfirmCallBack
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.user.R
import com.cynevel.android.user.databinding.LoginBindPhoneNumSuccBinding

class BindPhoneNumSuccDialog(private val confirmCallback: ConfirmCallBack?) : BaseDialog() {

    override fun getLayoutId() = R.layout.login_bind_phone_num_succ

    override fun initView(rootView: View) {
        isCancelable = false
        LoginBindPhoneNumSuccBinding.bind(rootView).tvOk.setOnClickListener {
            dismiss()
            confirmCallback?.confirm()
        }
    }
}
