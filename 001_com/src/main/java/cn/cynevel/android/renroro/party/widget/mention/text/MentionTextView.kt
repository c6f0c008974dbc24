/*
 * Shows text containing user mentions. The list of mentioned users is stored first. Every later
 * setText rewrites each mention's transformed text back to its original text, then attaches a
 * click span over each mention. The current user's own mention also gets a rounded background
 * span. setMentionUserList only replaces the stored items and does not restyle text already shown,
 * so it must be called before setText. restoreOriginalText writes positions onto the items, and
 * makeSpannableString then reads them, so these two always run in that order on the same items.
 */
package cn.cynevel.android.renroro.party.widget.mention.text

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.showRoomUserProfileDialog
import cn.cynevel.android.renroro.party.widget.mention.MentionItemInfo
import cn.cynevel.android.renroro.party.widget.mention.MentionUserInfo
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.middleware.config.AppConfig
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher
import com.cynevel.android.middleware.demand.user.UserManager
import app.util.DensityUtils
import app.util.ResourceUtils

class MentionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Mention items kept in the order they are expected to appear in the text; restoreOriginalText
     * matches them in this order and stores each one's start and end on it.
     */
    private val mentionItems = mutableListOf<MentionItemInfo>()

    init {
        // LinkMovementMethod routes taps to the clickable spans added in makeSpannableString, and
        // a transparent highlight keeps a tapped mention from showing a selection color.
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod()
        addTextChangedListener(SoulEmojiTextWatcher(this))
    }

    fun setMentionUserList(list: List<MentionUserInfo>?) {
        SOLogUtil.debugWithTag("mention", "received user list: $list")
        this.mentionItems.clear()
        list?.forEach { user ->
            val userId = user.userId
            val signature = user.signature
            // Users without an id or a signature are dropped here, so their mentions never get a
            // span.
            if (!userId.isNullOrEmpty() && !signature.isNullOrEmpty()) {
                mentionItems.add(MentionItemInfo.createMention(userId, signature))
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Empty text or a null buffer type skips mention processing entirely.
        if (text.isNullOrEmpty() || type == null) {
            super.setText(text, type)
            return
        }
        val resultText = makeSpannableString(text)
        super.setText(resultText, type)
    }

    fun makeSpannableString(text: CharSequence): CharSequence {
        // With no mentions the text is only wrapped, without restoring or styling anything.
        if (mentionItems.isEmpty()) {
            return SpannableString(text)
        }

        val resultText = text.restoreOriginalText()

        val result = SpannableString(resultText)

        try {
            mentionItems.forEach { item ->
                val start = item.startPoint
                val end = item.endPoint
                // Skips items whose positions were never set or that give an empty range.
                if (start < 0 || start >= end) {
                    return@forEach
                }
                val userId = item.userId
                val isSelf = userId == UserManager.currentUserId()
                // The current user's own mention gets a rounded highlight behind it
                val bgSpan = if (isSelf) {
                    RoundedCornersBackgroundSpan(
                        backgroundColor,
                        DensityUtils.dpToPx(4f).toFloat(),
                        DensityUtils.dpToPx(1f).toFloat()
                    ) {
                        // The layout is read lazily at draw time, because this span is built
                        // before the new text has been laid out.
                        layout
                    }
                } else {
                    null
                }
                bgSpan?.also { spannable ->
                    result.setSpan(spannable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val textColor = if (isSelf) Color.WHITE else Companion.textColor
                val clickSpan = UserMentionSpan(userId, textColor)
                result.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Throwable) {
            // Keep the spans that were applied before the failure
        }
        return result
    }

    /**
     * Replaces each mention's transformed text with its original text and records
     * the resulting start and end positions on the mention item.
     */
    fun CharSequence.restoreOriginalText(): CharSequence {
        // Positions are tracked in the rewritten text through offset, the running length change.
        // Example: a transformed text of length 5 and an original of length 3 are found at index
        // 10, giving startPoint 10 and endPoint 13; range 10..15 is replaced and offset becomes
        // -2, so a next match at input index 20 starts at 18.
        var result = this
        try {
            var searchIndex = 0
            var offset = 0
            for (item in mentionItems) {
                // The search resumes after the previous match, so mentions must appear in list
                // order, and the first one not found stops the loop.
                val index = indexOf(item.transformedText, searchIndex, false)
                if (index < 0) {
                    break
                }
                searchIndex = index + item.transformedText.length
                item.startPoint = index + offset
                item.endPoint = item.startPoint + item.originalText.length
                result =
                    result.replaceRange(item.startPoint, searchIndex + offset, item.originalText)
                offset += item.originalText.length - item.transformedText.length
            }
        } catch (e: Throwable) {
            // Return whatever has been restored so far
        }
        return result
    }

    override fun onPreDraw(): Boolean {
        var result = true
        try {
            // A failure in the superclass pre-draw is reported and swallowed, and returning true
            // lets drawing continue.
            result = super.onPreDraw()
        } catch (e: Throwable) {
            AppConfig.reportError("mention_error", "MentionTextView onPreDraw")
            AppConfig.reportThrowable(e)
        }
        return result
    }

    class UserMentionSpan(private val userId: String, textColor: Int) :
        ColorClickSpan(textColor) {
        override fun onClick(widget: View) {
            RenroRoHelper.showRoomUserProfileDialog(userId)
        }
    }

    companion object {
        private val textColor = ResourceUtils.getColor(R.color.color_ff9a21)
        private val backgroundColor = ResourceUtils.getColor(R.color.color_ff9a21)
    }
}
