/*
 * Renders a normal notice as an avatar, a title, an HTML body and a trailing NoticeEndLayout.
 * bindNormalNotice fills each part and colours the text by the dark flag. It hides the title or
 * the body when its text is empty and passes the same notice on to the tail layout. Last, it makes
 * a click on the avatar open a conversation with the actor.
 */
package com.cynevel.android.main.notice

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.NormalNoticeInfo
import app.avatar.AvatarLoader
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.SoulAvatarView
import app.service.chat.ChatServiceProvider
import app.util.ResourceUtils

class NoticeNormalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * These lazy lookups read from the layout inflated in init. nlNormalEnd is the child that
     * bindNormalNotice hands the tail to.
     */
    private val ivNormalAvatar by lazy { findViewById<SoulAvatarView>(R.id.iv_normal_avatar) }
    private val nlNormalEnd by lazy { findViewById<NoticeEndLayout>(R.id.nl_normal_end) }
    private val tvNormalTitle by lazy { findViewById<TextView>(R.id.tv_normal_title) }
    private val tvNormalContent by lazy { findViewById<TextView>(R.id.tv_normal_content) }

    init {
        LayoutInflater.from(context).inflate(R.layout.main_notice_normal, this, true)
    }

    fun bindNormalNotice(noticeInfo: NormalNoticeInfo, isDark: Boolean) {
        AvatarLoader.setAvatar(noticeInfo.targetUserAvatarName, ivNormalAvatar)
        val title = noticeInfo.title
        tvNormalTitle?.text = title
        tvNormalTitle?.setTextColor(
            ResourceUtils.getColor(
                if (isDark) {
                    R.color.color_s_05
                } else {
                    R.color.color_s_02
                }
            )
        )
        // A null or empty title collapses the title view with GONE.
        tvNormalTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A null innerHtml becomes an empty string, so fromHtml always receives text and the
        // emptiness check below hides the body.
        val contentHtml = noticeInfo.innerHtml.orEmpty()
        // The markup in innerHtml is parsed into styled text before it is shown.
        tvNormalContent?.text = Html.fromHtml(contentHtml)
        tvNormalContent?.setTextColor(
            ResourceUtils.getColor(
                if (isDark) {
                    R.color.color_s_05
                } else {
                    R.color.color_s_02
                }
            )
        )
        // Only an empty string hides the body; the check looks at the raw HTML string, not at the
        // rendered text.
        tvNormalContent?.visibility = if (contentHtml.isEmpty()) View.GONE else View.VISIBLE

        nlNormalEnd?.bindNormalNotice(noticeInfo, isDark)
        bindAvatarClick(noticeInfo)
    }

    fun bindAvatarClick(noticeInfo: NormalNoticeInfo) {
        ivNormalAvatar?.singleClick {
            // The actor id is read when the click happens, from the notice captured at bind time.
            // A null or empty id makes the click do nothing, and the safe call skips the call when
            // no chat service is returned.
            val actorId = noticeInfo.actorId
            if (!actorId.isNullOrEmpty()) {
                ChatServiceProvider.getChatService()?.toConversation(actorId)
            }
        }
    }
}
