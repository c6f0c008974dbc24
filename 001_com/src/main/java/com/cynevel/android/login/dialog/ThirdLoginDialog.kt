/*
 * Shows a cancelable, fully dimmed dialog of third-party sign-in options and reports the chosen
 * provider to onSelected as a lowercase key. BaseDialog uses createContentView for the layout and
 * initDialog to configure it. initDialog first sets the Google row's visibility, then wires
 * throttled click handlers. Each provider row dismisses the dialog before invoking the callback,
 * while the close icon only dismisses.
 */
package com.cynevel.android.login.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.talvafen.lib.basic.mvp.MartianActivity

import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.onThrottleClick
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.utils.HmsUtils

import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog

internal class ThirdLoginDialog(
        activity: MartianActivity,
        private val onSelected: (String) -> Unit
) : BaseDialog(activity) {

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
                R.layout.login_dialog_third_options, parent, false
        )
    }

    override fun bindListeners() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setDim(1f)
        updateGoogleVisibility()
        initEvents()
    }

    private fun updateGoogleVisibility() {
        with(findViewById<LinearLayout>(R.id.llThirdGoogle)) {
            // The Google option appears only when HmsUtils reports HMS as unavailable.
            visibility = if (HmsUtils.isHuawei()) View.GONE else View.VISIBLE
        }
    }

    private fun initEvents() {
        findViewById<ImageView>(R.id.ivThirdClose).onThrottleClick {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.llThirdFacebook).onThrottleClick {
            dismiss()
            onSelected("facebook")
        }
        findViewById<LinearLayout>(R.id.llThirdTwitter).onThrottleClick {
            dismiss()
            onSelected("twitter")
        }
        findViewById<LinearLayout>(R.id.llThirdGoogle).onThrottleClick {
            dismiss()
            onSelected("google")
        }
    }

    companion object {
        fun show(activity: MartianActivity?, onSelected: (String) -> Unit) {
            // The dialog is built and shown only inside withActivity's block, using the activity
            // passed to it as safeActivity.
            activity.withActivity { safeActivity ->
                ThirdLoginDialog(safeActivity, onSelected).show()
            }
        }
    }
}
