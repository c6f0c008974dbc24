/*
 * Shows a cancelable notice about certification, built from an activity through the companion show
 * method. onCreateView inflates the layout, and setUiBeforeShow then sets the cancel rules and
 * width and binds the close actions.
 */
package com.cynevel.android.user.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.exts.runWithActivity
import com.cynevel.android.middleware.view.MediumTextView
import com.cynevel.android.user.R
import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog

class UserCertificationDialog(activity: Activity) : BaseDialog(activity) {
    companion object{
        fun show(ac:Activity?) {
            ac.runWithActivity { UserCertificationDialog(it).show() }
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.user_dialog_user_certification, parent, false)
    }

    override fun setUiBeforeShow() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // A ratio of 1f makes the dialog as wide as its window allows.
        setWidthRatio(1f)
        bindClickListeners()
    }

    /**
     * The close icon and the acknowledge label both only dismiss, with no result passed back to
     * the caller.
     */
    fun bindClickListeners() {
        findViewById<ImageView>(R.id.ivCertificationClose).onSingleClick {
            dismiss()
        }
        findViewById<MediumTextView>(R.id.tvCertificationKnew).onSingleClick {
            dismiss()
        }
    }
}
