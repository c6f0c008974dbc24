/*
 * Lets the user choose phone or email to verify a forgotten password, and reports the choice
 * through ChoosePhoneOrEmail2Verify. The dialog can be cancelled, and cancelling reports nothing
 * to the callback. Each option dismisses first, then passes true for phone or false for email.
 */
package com.cynevel.android.user.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.user.R

class ForgetPwdChooseChannelDialog(private val callback: ChoosePhoneOrEmail2Verify?) : BaseDialog() {
    private val views = mutableMapOf<Int, View>()
    override fun getLayoutId() = R.layout.forget_pwd_choose_channel

    override fun initView(root: View) {
        isCancelable = true
        (findViewById(R.id.tvPhoneNum) as TextView).setThrottledClickListener {
            dismiss()
            callback?.usePhone2Verify(true)
        }
        (findViewById(R.id.tvEmail) as TextView).setThrottledClickListener {
            dismiss()
            callback?.usePhone2Verify(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, after the window exists, to stretch it to full width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun clearViews() {
        views.clear()
    }

    // Looks up a view in the fragment's root once and caches it by id.
    override fun findViewById(id: Int): View? {
        // Cached views are returned directly; misses search the current root and are not stored.
        val cached = views[id]
        if (cached != null) return cached
        view?.findViewById<View?>(id)?.run {
            views[id] = this
            return this
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the cache so it holds no views of the destroyed hierarchy.
        clearViews()
    }
}
