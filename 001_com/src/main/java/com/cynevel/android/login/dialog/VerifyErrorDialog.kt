/*
 * Shows a dialog that asks why a verification code failed, with three reason rows and a close
 * icon. The companion show hides the soft keyboard and then builds and shows the dialog on the
 * resolved activity. initViews wires each reason row so that a tap logs an analytics event,
 * dismisses the dialog and then passes the matching ISSUE_ constant to onClick. The close icon
 * only dismisses, so onClick is never called for it.
 */
package com.cynevel.android.login.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.setOnThrottleClickListener
import com.cynevel.android.middleware.exts.withMartianActivity
import app.analytics.EventTracker
import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog
import app.util.ActivityUtils2 as KeyboardUtils

/**
 * 验证码异常原因选择弹窗。
 *
 */
class VerifyErrorDialog(
    activity: Activity,
    val onClick: (reason: Int) -> Unit
) : BaseDialog(activity) {

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.login_dialog_verify_error, parent, false)
    }

    override fun bindListeners() {
        // Full dimming and disabled back and outside-touch cancellation leave the close icon and
        // the three reasons as the only ways out.
        setDim(1f)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackPage("RegisterLogin_VerifyIssuePopup")
    }

    fun bindClickListeners() {
        findViewById<ImageView>(R.id.ivErrorClose).setOnThrottleClickListener { dismiss() }
        findViewById<TextView>(R.id.tvErrorReceived).setOnThrottleClickListener {
            // The tracked issue_reason is one-based while the callback constants are zero-based;
            // for example, this row logs "1" but passes ISSUE_RECEIVED (0).
            EventTracker.trackEvent("RegisterVerifyIssuePopup_ClickItem", "issue_reason" to "1")
            dismiss()
            onClick(ISSUE_RECEIVED)
        }
        findViewById<TextView>(R.id.tvErrorApi).setOnThrottleClickListener {
            EventTracker.trackEvent("RegisterVerifyIssuePopup_ClickItem", "issue_reason" to "2")
            dismiss()
            onClick(ISSUE_API)
        }
        findViewById<TextView>(R.id.tvErrorOther).setOnThrottleClickListener {
            EventTracker.trackEvent("RegisterVerifyIssuePopup_ClickItem", "issue_reason" to "3")
            dismiss()
            onClick(ISSUE_OTHER)
        }
    }

    companion object {
        const val ISSUE_RECEIVED = 0
        const val ISSUE_API = 1
        const val ISSUE_OTHER = 2

        fun show(activity: MartianActivity?, onClick: (reason: Int) -> Unit) {
            activity.withMartianActivity { mActivity ->
                KeyboardUtils.setKeyboardShown(mActivity, false)
                VerifyErrorDialog(mActivity, onClick).show()
            }
        }
    }
}
