/*
 * Reminds the user to bind a phone, in a fragment dialog that can't be cancelled. The confirm
 * action goes back to the caller through a ConfirmCallBack. The try-now button dismisses and then
 * calls confirm, while close only dismisses. initView also highlights "200" in tvContent. Views
 * are cached by id until onDestroyView clears the cache.
 */
package com.cynevel.android.user.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.user.ConfirmCallBack
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.user.R
import skin.support.content.res.SkinCompatResources

class BindPhoneRemindDialog(private val confirmCallback: ConfirmCallBack?) : BaseDialog() {

    private val views = mutableMapOf<Int, View>()

    /**
     * Built on first access in initView, with its colour taken from the application context rather
     * than the fragment.
     */
    val textHighLightUtil by lazy {
        TextHighLightUtil().also {
            it.setHighlightColor(SkinCompatResources.getColor(MartianApp.getInstance(), R.color.color_s_14))
        }
    }

    override fun getLayoutId() = R.layout.bind_phone_remind
    override fun initView(root: View) {
        isCancelable = false
        (findViewById(R.id.tvTryNow) as TextView).setOnClickListener { view ->
            onTryNowClick(view)
        }
        (findViewById(R.id.imgClose) as ImageView).setThrottledClickListener {
            dismiss()
        }
        // The text view must be attached before highlight is called.
        textHighLightUtil.bindTextView(findViewById(R.id.tvContent) as TextView)
        textHighLightUtil.setHighlightColor(SkinCompatResources.getColor(MartianApp.getInstance(), R.color.color_s_14))
        textHighLightUtil.highlight("200")
    }

    private fun onTryNowClick(v: View?) {
        // The dialog is dismissed before the callback runs; with a null callback, the button only
        // closes the dialog.
        dismiss()
        confirmCallback?.confirm()
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume, after the window exists, to make the dialog full width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun clearViews() {
        views.clear()
    }

    // Looks up a view in the fragment's root once and caches it by id.
    override fun findViewById(id: Int): View? {
        // A cache hit skips the view search; misses aren't cached, and with no view the method
        // returns null.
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
        // Drops the cached references once the view hierarchy is gone.
        clearViews()
    }
}
