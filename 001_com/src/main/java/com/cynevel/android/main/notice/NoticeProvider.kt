/*
 * Binds the rows of a notice list in a RecyclerView, where one layout serves both date-group
 * header rows and ordinary notice rows. onCreateViewHolder inflates item_notice_comment and
 * ViewHolder caches its child views once, then onBindViewHolder branches on Notice.type and
 * likeNum to pick the avatars, message text, attachment preview and tap targets. Because holders
 * are recycled between row kinds, each branch sets visibility, padding, alpha and enabled state
 * for the views it handles instead of relying on layout defaults. Taps are first reported to the
 * optional onItemClick listener and then routed by type to the detail, user, chat, H5 or party
 * services. getTimeType, polishContent and isAnonymousNotice are small helpers for those steps.
 */
package com.cynevel.android.main.notice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.talvafen.lib.basic.utils.DateUtils

import com.cynevel.android.main.MainActivity
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.Notice

import app.camera.dictionary.NumberUtils
import app.camera.dictionary.SmileyText
import app.util.DensityUtils
import app.util.ResourceUtils

import com.bumptech.glide.Glide
import com.lufficc.lightadapter.ViewHolderProvider
import app.sdk.constants.H5Urls
import i.x.a.k.transform.GrayscaleTransformation
import i.x.a.k.transform.RoundedCornersTransformation

import app.avatar.AvatarLoader
import app.avatar.DataCenter
import app.service.chat.ChatServiceProvider
import app.service.detail.DetailServiceProvider
import app.service.h5.H5ServiceProvider
import app.service.user.UserServiceProvider
import app.service.virtualparty.VirtualPartyServiceProvider

import java.util.Date

/**
 * The adapter calls onCreateViewHolder to build a holder and onBindViewHolder to fill it for a
 * position, so every per-row decision lives in the bind method.
 */
class NoticeProvider : ViewHolderProvider<Notice, NoticeProvider.ViewHolder>() {

    /**
     * Looks up every child view once per holder; the !! makes binding fail at creation if
     * item_notice_comment lacks any of these ids, so the layout and this list must change
     * together.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.notice_comment_title)!!  // 标题（可能为空）
        /**
         * Holds the short post preview inside the attachment area, not the notice message itself,
         * which goes to noticeContentView.
         */
        val contentView: TextView = itemView.findViewById(R.id.tv_content)!!          // 正文
        /**
         * Main message line; it gets two lines when no title is shown and one line when a title is
         * present.
         */
        val noticeContentView: TextView = itemView.findViewById(R.id.notice_comment_content)!!
        val attachmentLayout: FrameLayout = itemView.findViewById(R.id.notice_comment_attachment)!!
        val coverImage: ImageView = itemView.findViewById(R.id.notice_comment_cover)!!
        val playIcon: ImageView = itemView.findViewById(R.id.notice_comment_play)!!
        val moreIcon: ImageView = itemView.findViewById(R.id.notice_more)!!
        /**
         * Shows a voice attachment's length as seconds with an "s" suffix; it is enabled only
         * while the notice is unread.
         */
        val durationView: TextView = itemView.findViewById(R.id.tv_duration)!!
        /**
         * Container for two avatars, shown instead of singleAvatar when more than one actor is
         * aggregated (likeNum > 1).
         */
        val doubleLayout: View = itemView.findViewById(R.id.rl_double)!!
        val singleAvatar: ImageView = itemView.findViewById(R.id.singleAvatar)!!
        val doubleLeftAvatar: ImageView = itemView.findViewById(R.id.doubleLeftAvatar)!!
        val doubleRightAvatar: ImageView = itemView.findViewById(R.id.doubleRightAvatar)!!
        val normalLayout: View = itemView.findViewById(R.id.normalLayout)!!
        /**
         * Visible only on NOTICE_TITLE header rows, where it shows the group text from
         * notice.content.
         */
        val timeTitleView: TextView = itemView.findViewById(R.id.timeTitle)!!
        val divider: View = itemView.findViewById(R.id.divider)!!
        /**
         * Visible only for FOLLOW_YOU rows with at most one follower, where it acts as a chat
         * shortcut.
         */
        val followAndChatView: TextView = itemView.findViewById(R.id.tv_follow_and_chat)!!
    }

    /**
     * Optional callback; when null, taps still navigate by type and long presses are still
     * consumed, but no one is notified.
     */
    var onItemClick: OnItemClick? = null
    /**
     * Pixel size of 50dp, computed once per provider and used as both width and height when
     * requesting image thumbnails.
     */
    private val imgWidth = DensityUtils.dpToPx(50f)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.item_notice_comment, parent, false)
        return ViewHolder(view)
    }

    /**
     * Order matters: avatars, then click listeners, read colors, message and title text,
     * attachment preview, and finally the FOLLOW_YOU, VOTE_POST and post-preview block. That last
     * block overwrites visibility set by the attachment step, so it must stay last.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(context: Context, notice: Notice, holder: ViewHolder, position: Int) {
        // Header rows reuse the same holder: the normal layout is hidden, and disabling itemView
        // keeps touch clicks and long clicks left over from a recycled notice row from firing.
        if ("NOTICE_TITLE" == notice.type) {//分组
            holder.timeTitleView.visibility = View.VISIBLE
            holder.normalLayout.visibility = View.GONE
            holder.timeTitleView.text = notice.content
            holder.itemView.isEnabled = false
            // The first header gets 16dp top padding and no divider; any later header gets 32dp
            // and a divider separating it from the previous group, with 8dp bottom padding in both
            // cases.
            if (position == 0) {
                holder.timeTitleView.setPadding(0, DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(8f))
                holder.divider.visibility = View.GONE
            } else {
                holder.timeTitleView.setPadding(0, DensityUtils.dpToPx(32f), 0, DensityUtils.dpToPx(8f))
                holder.divider.visibility = View.VISIBLE
            }
        } else {
            // Re-enabled and the header views hidden because this holder may last have shown a
            // NOTICE_TITLE row.
            holder.itemView.isEnabled = true
            holder.timeTitleView.visibility = View.GONE
            holder.divider.visibility = View.GONE
            holder.normalLayout.visibility = View.VISIBLE
            // Exposure notices always show a single avatar and clear its click listener, so a
            // listener from a recycled row cannot open a profile.
            if ("EXPOSURE_FINISH" == notice.type) {
                holder.doubleLayout.visibility = View.GONE
                holder.singleAvatar.visibility = View.VISIBLE
                AvatarLoader.loadUserAvatar(notice.targetUserAvatarName,holder.singleAvatar)
                holder.singleAvatar.setOnClickListener(null)
            } else {
                // Avatar count follows likeNum: for example, likeNum 2 shows doubleLayout with
                // targetUserAvatarName and targetUserAvatarName1, while 0 or 1 shows only
                // singleAvatar; null names are passed as empty strings.
                holder.doubleLayout.visibility = if (notice.likeNum > 1) View.VISIBLE else View.GONE
                holder.singleAvatar.visibility = if (notice.likeNum <= 1) View.VISIBLE else View.GONE
                if (notice.likeNum > 1) {
                    AvatarLoader.loadUserAvatar(notice.targetUserAvatarName ?: "",holder.doubleLeftAvatar)
                    AvatarLoader.loadUserAvatar(notice.targetUserAvatarName1 ?: "",holder.doubleRightAvatar)
                } else {
                    AvatarLoader.loadUserAvatar(notice.targetUserAvatarName ?: "",holder.singleAvatar)
                }
                // The listener is set even when singleAvatar is hidden, so it only matters for
                // rows with likeNum of 1 or less.
                holder.singleAvatar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Anonymous actors (negative id) get no profile navigation at all.
                        if (isAnonymousNotice(notice)) return
                        // Tapping your own avatar returns to MainActivity with home_index 3 and
                        // FLAG_ACTIVITY_CLEAR_TOP; any other actor opens their user home through
                        // the user service, which needs the bind context to be an Activity or the
                        // cast throws.
                        if (DataCenter.getUserId() == notice.actorId) {
                            val intent = Intent(context, MainActivity::class.java)
                            intent.putExtra("home_index", 3)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(intent)
                        } else {
                            UserServiceProvider.getUserService()?.let {
                                it.launchUserHome(context as Activity, notice.actorId, "NOTICE_LIST")
                            }
                        }
                    }
                })
            }

            // Returns true so the long press is consumed, even when no listener is set.
            holder.itemView.setOnLongClickListener {
                onItemClick?.onLongClick(notice)
                true
            }
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The listener is notified before any routing, so it sees every tap, including
                    // EXPOSURE_FINISH taps that navigate nowhere.
                    onItemClick?.onClick(notice)

                    // run is inline, so the bare returns inside it exit onClick itself.
                    holder.run {
                        if ("EXPOSURE_FINISH" == notice.type) return
                        // Aggregated notices (more than one actor) always open
                        // LikePostListActivity with the row position, the notice and its age
                        // bucket from getTimeType, whatever their type.
                        if (notice.likeNum > 1) {
                            LikePostListActivity.start(context as Activity, position, notice, getTimeType(notice))
                        } else {
                            when (notice.type) {
                                "LIKE_POST",         //赞帖子，进帖子详情
                                "VOTE_POST",         //投票
                                "COMMENT_POST",      //评论过的帖子
                                "GIFT_POST",         //送礼物
                                "REPLY_COMMENT",     //回复评论
                                "LIKE_POST_COMMENT",
                                "POST_DETAIL" -> {
                                    // Post-type taps recolor the title with color_s_06 until the
                                    // next bind resets it by read state; LIKE_POST_COMMENT passes
                                    // targetPostId while the other post types pass targetId, each
                                    // with postAuthorId.
                                    holder.titleView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_06))
                                    DetailServiceProvider.getDetailService()?.let {
                                        it.toPostDetail(
                                                if ("LIKE_POST_COMMENT" == notice.type) notice.targetPostId else notice.targetId,
                                                notice.postAuthorId
                                        )
                                    }
                                }
                                "FOLLOW_YOU" -> {     //关注，进入用户主页
                                    // Same rules as the avatar tap: anonymous actors are ignored,
                                    // your own id goes home, and anyone else opens their profile.
                                    if (isAnonymousNotice(notice)) return
                                    if (DataCenter.getUserId() == notice.actorId) {
                                        val intent = Intent(context, MainActivity::class.java)
                                        intent.putExtra("home_index", 3)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        context.startActivity(intent)
                                    } else {
                                        UserServiceProvider.getUserService()?.let {
                                            it.launchUserHome(context as Activity, notice.actorId, "NOTICE_LIST")
                                        }
                                    }
                                }
                                "PUSH_NOTIFY_SOULER_VISITED" -> {//直接进私聊
                                    // Opens a private conversation with the actor directly.
                                    ChatServiceProvider.getChatService()?.let { it.toConversation(notice.actorId) }
                                }
                                "PUSH_NOTIFY_DAILY_VISITED_COUNT" -> {//跳转到H5页面
                                    // Opens the H5Urls.meetingUrl page when an H5 service is
                                    // available.
                                    H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.meetingUrl)
                                }
                                "NEW_PARTY_ROOM_REMINDER" -> {
                                    // Opens the reminder list page through the virtual party
                                    // service, if one is available.
                                    VirtualPartyServiceProvider.getRenroRoService()?.let { it.toReminderListPage() }
                                }
                            }
                        }
                    }
                }
            })
            // Read notices use color_s_05 for both title and message, and unread ones use
            // color_s_03; the same read flag later dims attachment covers.
            if (notice.read) {
                holder.titleView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_05))
                holder.noticeContentView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_05))
            } else {
                holder.titleView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_03))
                holder.noticeContentView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_03))
            }
            // Text switches to the "multi" template from three actors up and passes likeNum - 2 as
            // the extra count: likeNum 5 gives prefix plus 3, while likeNum 2 still uses the
            // single template even though it shows two avatars.
            val single = notice.likeNum < 3
            // A null or empty prefix falls back to common_somebody, so both the templates and the
            // bolding in polishContent always get a non-empty name.
            val prefix = if (notice.prefix.isNullOrEmpty()) ResourceUtils.getString(R.string.common_somebody) else notice.prefix
            var title: String? = null
            var content: CharSequence? = null

            // Interaction types build a template and bold the prefix; POST_DETAIL,
            // PUSH_NOTIFY_DAILY_VISITED_COUNT and EXPOSURE_FINISH show notice.push verbatim; the
            // visitor and party reminders use a template without bolding. Only the else branch,
            // which also covers unknown types, sets a title.
            when (notice.type) {
                "FOLLOW_YOU" -> {//关注
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_follow_you, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_follow_you, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "LIKE_POST" -> {          //*赞了你的帖子
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_like_post, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_like_post, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "VOTE_POST" -> {                //投票
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_vote_poll, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_vote_poll, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "COMMENT_POST" -> {          //评论过的帖子
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_comment_post, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_comment_post, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "POST_DETAIL" -> {//帖子动态
                    content = notice.push
                }
                "PUSH_NOTIFY_DAILY_VISITED_COUNT" -> {
                    content = notice.push
                }
                "GIFT_POST" -> {                //送礼物
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_send_award, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_send_award, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "REPLY_COMMENT" -> {          //回复评论
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_reply_comment, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_reply_comment, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "LIKE_POST_COMMENT" -> {         //点赞评论
                    val text = if (single)
                        ResourceUtils.getFormattedString(R.string.main_notice_single_like_comment, prefix)
                    else
                        ResourceUtils.getFormattedString(R.string.main_notice_multi_like_comment, prefix, notice.likeNum - 2)
                    content = polishContent(text, prefix)
                }
                "EXPOSURE_FINISH" -> {//曝光结束
                    content = notice.push
                }
                "PUSH_NOTIFY_SOULER_VISITED" -> {   //关注者再次来访
                    content = ResourceUtils.getFormattedString(R.string.main_notice_single_follower_visited_you_again, prefix)
                }
                "NEW_PARTY_ROOM_REMINDER" -> {   //派对进行中提醒
                    content = ResourceUtils.getFormattedString(R.string.main_notice_party_is_rolling, prefix)
                }
                else -> {
                    content = notice.content
                    title = notice.title
                }
            }

            //文本内容
            if (TextUtils.isEmpty(content)) {
                // An empty or null message hides the line entirely; otherwise SmileyText receives
                // the text together with the view's text size in pixels.
                holder.noticeContentView.visibility = View.GONE
            } else {
                holder.noticeContentView.visibility = View.VISIBLE
                holder.noticeContentView.text = SmileyText.getSmileyTextWithSize(context,content, holder.noticeContentView.textSize.toInt())
            }
            //标题
            if (TextUtils.isEmpty(title)) {
                // Without a title the message may use two lines; with a title it is cut to one
                // line so the row height stays the same.
                holder.noticeContentView.maxLines = 2
                holder.titleView.visibility = View.GONE
            } else {
                holder.noticeContentView.maxLines = 1
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = SmileyText.getSmileyTextWithSize(context,title, holder.titleView.textSize.toInt())
            }
            //附件
            if (notice.attachmentsModel != null && notice.attachmentsModel.type >= 1) {
                val attachmentsModel = notice.attachmentsModel
                var requestBuilder = Glide.with(holder.coverImage)
                        .asDrawable()
                if (notice.read) {
                    requestBuilder.transform(GrayscaleTransformation())
                    // Read covers are dimmed to 30% opacity, and unread ones are reset to full
                    // opacity because the holder may have been dimmed before.
                    holder.coverImage.setAlpha(0.3f)
                } else {
                    holder.coverImage.setAlpha(1.0f)
                }
                when (attachmentsModel.type) {
                    1 -> {//图片
                        holder.attachmentLayout.visibility = View.VISIBLE
                        holder.attachmentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                        holder.playIcon.visibility = View.GONE
                        holder.contentView.visibility = View.GONE
                        val transformation = RoundedCornersTransformation(5)
                        holder.coverImage.visibility = View.VISIBLE
                        // Read images are requested grayscale plus rounded and unread ones only
                        // rounded, both at imgWidth by imgWidth.
                        if (notice.read) {
                            requestBuilder.load(attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                    .transform(GrayscaleTransformation(), transformation)
                                    .into(holder.coverImage)
                            holder.coverImage.setAlpha(0.3f)
                        } else {
                            requestBuilder.load(attachmentsModel.getImageUrl(imgWidth, imgWidth))
                                    .transform(transformation)
                                    .into(holder.coverImage)
                            holder.coverImage.setAlpha(1.0f)
                        }
                        holder.playIcon.visibility = View.GONE
                        holder.durationView.visibility = View.GONE
                        holder.moreIcon.visibility = View.GONE
                    }
                    2 -> {//视频
                        holder.attachmentLayout.visibility = View.VISIBLE
                        // Videos get the shape_video_bg background and the play icon, and load
                        // videoFstPreviewImg without rounding.
                        holder.attachmentLayout.background = ResourceUtils.getDrawable(R.drawable.shape_video_bg)
                        holder.coverImage.visibility = View.VISIBLE
                        holder.playIcon.visibility = View.VISIBLE
                        holder.contentView.visibility = View.GONE
                        requestBuilder.load(attachmentsModel.videoFstPreviewImg)
                                .into(holder.coverImage)
                        holder.durationView.visibility = View.GONE
                        holder.moreIcon.visibility = View.GONE
                    }
                    3 -> {//语音
                        holder.attachmentLayout.visibility = View.VISIBLE
                        holder.attachmentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                        holder.playIcon.visibility = View.GONE
                        holder.contentView.visibility = View.GONE
                        holder.durationView.visibility = View.VISIBLE
                        // For example, a fileDuration of 12 shows "12s"; voice rows show no cover
                        // image.
                        holder.durationView.text = attachmentsModel.fileDuration.toString() + "s"
                        holder.coverImage.visibility = View.GONE
                        holder.moreIcon.visibility = View.GONE
                        holder.durationView.isEnabled = !notice.read
                    }
                    else -> {
                        holder.attachmentLayout.visibility = View.GONE
                    }
                }
            } else {
                holder.attachmentLayout.visibility = View.GONE
            }
            //关注ui
            if ("FOLLOW_YOU" == notice.type) {
                if (notice.likeNum <= 1) {
                    holder.attachmentLayout.visibility = View.GONE
                    holder.followAndChatView.visibility = View.VISIBLE
                    holder.followAndChatView.text = context.getString(R.string.common_chat)
                    holder.followAndChatView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The chat shortcut opens a conversation with the follower's actorId
                            // as a string.
                            ChatServiceProvider.getChatService()?.let { it.toConversation(notice.actorId.toString()) }
                        }
                    })
                } else {
                    holder.attachmentLayout.visibility = View.VISIBLE
                    holder.followAndChatView.visibility = View.GONE
                    holder.contentView.visibility = View.GONE
                    holder.attachmentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                    holder.coverImage.visibility = View.GONE
                    holder.playIcon.visibility = View.GONE
                    holder.durationView.visibility = View.GONE
                    holder.moreIcon.visibility = View.VISIBLE
                    holder.followAndChatView.visibility = View.GONE
                }
            } else if ("VOTE_POST" == notice.type) {
                // Vote notices always show the attachment area with only the more icon, hiding any
                // cover, play icon or duration set above.
                holder.attachmentLayout.visibility = View.VISIBLE
                holder.contentView.visibility = View.GONE
                holder.attachmentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                holder.coverImage.visibility = View.GONE
                holder.playIcon.visibility = View.GONE
                holder.durationView.visibility = View.GONE
                holder.moreIcon.visibility = View.VISIBLE
                holder.followAndChatView.visibility = View.GONE
            } else {
                // For the remaining types, a non-empty postContent replaces the attachment preview
                // with text. When postContent is empty, whatever the attachment step chose stays
                // visible.
                holder.moreIcon.visibility = View.GONE
                holder.followAndChatView.visibility = View.GONE
                //帖子类
                if (!TextUtils.isEmpty(notice.postContent)) {
                    holder.attachmentLayout.visibility = View.VISIBLE
                    holder.attachmentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                    holder.contentView.visibility = View.VISIBLE
                    holder.coverImage.visibility = View.GONE
                    holder.playIcon.visibility = View.GONE
                    holder.durationView.visibility = View.GONE
                    holder.moreIcon.visibility = View.GONE
                    // The preview is cut at PREVIEW_LENGTH characters: an 11-character post keeps
                    // its first 7 followed by "...", while 7 characters or fewer show in full.
                    if (notice.postContent.length > PREVIEW_LENGTH) {
                        holder.contentView.text = notice.postContent.substring(0, PREVIEW_LENGTH) + "..."
                    } else {
                        holder.contentView.text = notice.postContent
                    }
                }
            }
        }
    }

    /**
     * Bolds only the first occurrence of prefix. For example, content "ab liked your post" with
     * prefix "ab" gets a bold span over 0 to 2; if the prefix is missing, the text is returned
     * unstyled.
     */
    private fun polishContent(content: String, prefix: String): SpannableString {
        val target = SpannableString(content)
        if (content.contains(prefix)) {
            val start = content.indexOf(prefix)
            val end = start + prefix.length
            target.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return target
    }

    /**
     * Buckets the notice's age for LikePostListActivity from
     * DateUtils.daysBetweenDates(createTime, now), with createTime read as epoch milliseconds. The
     * buckets are 1 day → 1, 2–6 → 2, 7–29 → 3, 30 or more → 4, and anything else, including 0 or
     * a negative count, → 0; for example, 10 days gives 3.
     */
    private fun getTimeType(notice: Notice): Int {
        val date = Date()
        val time = Date(notice.createTime)
        val days = DateUtils.daysBetweenDates(time, date)
        val type: Int
        type = if (days == 1) {
            1 //昨天
        } else if (2 <= days && 6 >= days) {
            2  //2天-6天
        } else if (7 <= days && 29 >= days) {
            3 //7天-29天
        } else if (days > 29) {
            4 //30天以上
        } else {
            0  //当天
        }
        return type
    }

    /**
     * A notice counts as anonymous when NumberUtils.parseLongSafe turns actorId into a negative
     * number; both avatar and FOLLOW_YOU taps use this to skip profile navigation.
     */
    private fun isAnonymousNotice(notice: Notice): Boolean {
        return NumberUtils.parseLongSafe(notice.actorId) < 0
    }

    /**
     * onClick and onLongClick are invoked from the item view's tap and long-press listeners with
     * the bound notice.
     */
    interface OnItemClick {
        fun onClick(notice: Notice)
        fun onLongClick(notice: Notice)
        fun onUpdateNotice(notice: Notice,position: Int)
    }

    companion object {
        /**
         * Number of postContent characters kept in the preview before "..." is appended.
         */
        const val PREVIEW_LENGTH = 7
    }
}
