/*
 * Shows a full-width notice for a blocked account that cannot be cancelled, with body text from an
 * HTML string resource. onViewCreated sizes the dialog and wires three clicks, each ending in
 * dismiss. The body opens a web page, OK only closes, and feedback opens a web form that carries
 * userId. The companion show method hides the keyboard first and does nothing unless the activity
 * passes ifActive.
 */
package com.cynevel.android.login.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat

import cn.talvafen.android.lib.common.utils.TextHighLightUtil

import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.ifActive
import com.cynevel.android.middleware.exts.singleClick

import app.sdk.constants.H5Urls

import app.service.h5.H5ServiceProvider

import app.ui.dialog.checkbox.base.BaseDialog2 as AbsDialog

import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils

/**
 * 账号封禁弹窗
 */
class BlockAccountTipsDialog(
    activity: Activity,
    val userId: String?,
) :
    AbsDialog(activity) {

    /**
     * Built on first use inside initEvent, so the highlight color is read from resources only when
     * the content is set up.
     */
    val textHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighLightColor(ResourceUtils.getColor(R.color.color_s_00))
            setUnderline(true)
            setBold(true)
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.login_dialog_block_account_tips,
            parent,
            false)
    }

    override fun bindListeners() {
        setWidthRatio(1f)
        // With both cancel flags off, the dialog can only be left through one of the three click
        // handlers below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initEvent()
    }

    fun initEvent() {
        findViewById<View>(R.id.tv_title_block_dialog_login)

        val tvContent = findViewById<TextView>(R.id.tv_content_block_dialog_login)
        val stringContent = ResourceUtils.getString(R.string.suspended_announcement_popup_content)
        // Flag 0 is the legacy HTML mode; rendering drops the anchor tags but keeps the words
        // between them, which the highlight step below then looks up in the visible text.
        tvContent.text = HtmlCompat.fromHtml(stringContent, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // 取出 <a> 与 </a> 之间的文字作为高亮部分
        val tapString = stringContent.slice(stringContent.indexOf("<a>") + 3 until
            stringContent.indexOf("</a>"))
        textHighLightUtil.bind(tvContent)
        textHighLightUtil.highlight(tapString)
        // The whole content view takes the click, not only the highlighted words.
        tvContent.singleClick {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.getBlockedAccountUrl())
            dismiss()
        }
        findViewById<View>(R.id.tv_ok_block_dialog_login).singleClick {
            dismiss()
        }

        findViewById<View>(R.id.tv_feedback_block_dialog_login).singleClick {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.feedbackUrl, mapOf(
                "questionType" to "1010",
                "userId" to userId,
                "isLogin" to "0"
            ))
            dismiss()
        }
    }


    companion object {
        fun show(activity: Activity?, userId: String?) {
            activity.ifActive {
                KeyboardUtils.setKeyboardShown(it, false)
                BlockAccountTipsDialog(it, userId).show()
            }
        }
    }
}
