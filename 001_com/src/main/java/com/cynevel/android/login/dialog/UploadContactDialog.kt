/*
 * Presents a non-cancelable dialog fragment whose message embeds the given contact info,
 * highlighted, above a field where the user types their own contact details. The companion show
 * hides the keyboard, packs the contact info and a reason code derived from position into
 * arguments, and shows the fragment. onViewCreated fills in the message and wires Cancel and
 * Confirm. Confirm dismisses the dialog, tracks the trimmed input and shows a success toast. Views
 * are fetched through an id cache that onDestroyView empties, so lookups after the layout is
 * recreated reach the new views.
 */
package com.cynevel.android.login.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.mvp.MartianActivity

import com.cynevel.android.login.R
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.onThrottleClick
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.view.MediumTextView

import app.analytics.EventTracker

import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils

class UploadContactDialog : BaseDialog() {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Created on first use with its highlight color set once; setupContent resets it and rebinds
     * it to the content TextView each time.
     */
    private val textHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighlightColor(ResourceUtils.getColor(R.color.color_s_00))
        }
    }

    override fun getLayoutId(): Int = R.layout.login_dialog_upload_contact

    override fun onViewCreated(view: View) {
        setCancelable(false)
        setupContent()
        initEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun initEvents() {
        (findCachedView(R.id.tvContactCancel) as MediumTextView).onThrottleClick {
            dismiss()
        }
        (findCachedView(R.id.tvContactConfirm) as MediumTextView).onThrottleClick {
            dismiss()
            // The tracked value is the trimmed input, or an empty string when the field has no
            // text.
            EventTracker.track("RegisterContactInfoPopup_ClickSubmit", "contact_string" to contactString())
            // The toast is shown only while the fragment is still attached to an activity.
            if (activity != null) {
                ToastUtils.showFormattedText(ResourceUtils.getString(R.string.contact_popup_submit_success_tips), true)
            }
        }
    }

    private fun contactString(): String {
        return (findCachedView(R.id.etContactInput) as EditText).text?.toString()?.trim().orEmpty()
    }

    private fun setupContent() {
        val contactInfo = arguments?.getString(KEY_CONTACT_INFO).orEmpty()
        with(textHighLightUtil) {
            reset()
            bindTextView(findCachedView(R.id.tvContactContent) as TextView)
        }
        (findCachedView(R.id.tvContactContent) as TextView).text =
                ResourceUtils.getFormattedString(R.string.register_contact_popup_content, contactInfo)
        textHighLightUtil.highlight(contactInfo)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Makes the window full width, then insets it by 40dp on the left and right.
            decorView.setPadding(DensityUtils.dp(40f), 0, DensityUtils.dp(40f), 0)
        }
    }

    /**
     * Reports the issue reason argument, or an empty string when it is absent.
     */
    override fun params(): Map<String, Any> = mutableMapOf(
            "issue_reason" to (arguments?.getString(KEY_ISSUE_REASON)
                    ?: "")
    )

    override fun clearCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        // A failed lookup returns null straight out of getOrPut, so misses are never cached and
        // are retried on the next call.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    override fun id(): String = "RegisterLogin_ContactInfoPopup"

    companion object {
        private const val KEY_CONTACT_INFO = "key_contact_info"
        private const val KEY_ISSUE_REASON = "key_issue_reason"

        fun show(
                activity: MartianActivity?,
                contactInfo: String,
                position: Int
        ) {
            activity.withActivity { safeActivity ->
                val reason = when (position) {
                    0 -> "1"
                    1 -> "2"
                    else -> ""
                }
                // The keyboard is hidden before the dialog is shown.
                KeyboardUtils.setKeyboardShown(safeActivity, false)
                val dialog = UploadContactDialog().apply {
                    arguments = Bundle().apply {
                        putString(KEY_CONTACT_INFO, contactInfo)
                        putString(KEY_ISSUE_REASON, reason)
                    }
                }
                dialog.show(safeActivity.supportFragmentManager, "UploadContactDialog")
            }
        }
    }
}
