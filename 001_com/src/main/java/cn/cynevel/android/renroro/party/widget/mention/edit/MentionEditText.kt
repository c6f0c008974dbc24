/*
 * An EditText that appends mentions as colored MentionEditSpan ranges, makes the delete key select
 * a whole mention before removing it, and turns the text into its tagged form for sending.
 * insertMention attaches a span that records the mention. handleDeleteKey reads the spans at the
 * cursor, and getMentionContent walks all spans to swap each visible mention for its
 * transformedText. All mention state lives in spans on the editable text itself, so clearing or
 * replacing the text also drops the mentions.
 */
package cn.cynevel.android.renroro.party.widget.mention.edit

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.KeyEvent

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.widget.mention.MentionItemInfo
import cn.cynevel.android.renroro.party.widget.mention.IMentionProvider
import cn.cynevel.android.renroro.party.widget.mention.MentionUserInfo
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.cynevel.android.middleware.config.AppConfig
import com.cynevel.android.middleware.view.PasteEditText

import app.util.ResourceUtils

/**
 *  支持@用户功能的EditText
 *  1. 插入@用户时设置具有特殊样式的MentionEditSpan
 *  2. 点击删除时先选中整个MentionEditSpan，以便整体删除
 **/
class MentionEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : PasteEditText(context, attrs) {

    private val mentionColor = ResourceUtils.getColor(R.color.color_s_14)

    /**
     *  从文本中检查所有的mention span
     **/
    private fun getMentionSpanList(): List<IMentionProvider> {
        // Only MentionEditSpan instances count; with no text the list is empty.
        return text?.let { it.getSpans(0, it.length, MentionEditSpan::class.java).toList() } ?: listOf()
    }

    fun insertMention(item: MentionItemInfo) {
        // The mention always goes at the end of the current text, not at the cursor, so its span
        // runs from the old length to old length plus originalText length.
        val start = text?.length ?: 0
        val end = start + item.originalText.length
        val span = MentionEditSpan(mentionColor)
        span.setMention(item)

        // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the span.
        val spannable = (text?.append(item.originalText) ?: SpannableString(item.originalText)).also { spannableString ->
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
        SOLogUtil.debug("mention", "add span: $spannable $end")
    }

    fun handleDeleteKey(keyCode: Int, event: KeyEvent): Boolean {
        val spannable = text as? Spannable as? Editable ?: return false
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && spannable.isNotEmpty()) {
            val spanStart = Selection.getSelectionStart(spannable)
            val spanEnd = Selection.getSelectionEnd(spannable)

            val selectedSpans = spannable.getSpans(spanStart, spanEnd, MentionEditSpan::class.java)
            // 找出尾部正好位于光标处的 Mention Span
            val spanPair = selectedSpans.find {
                // Example: in "hi @Ann " with the caret at 8 and a span over 3..8, the span ends
                // at the caret, so the selection widens to 3..8.
                spannable.getSpanEnd(it) == spanStart
            }
            if (spanPair != null) {
                // 将选区设置为整个 Mention
                Selection.setSelection(spannable, spannable.getSpanStart(spanPair), spannable.getSpanEnd(spanPair))

                // With no earlier selection the key only selects and is reported handled, so the
                // next delete removes the whole mention. With an existing selection, false lets
                // the default delete act on the widened range.
                if (spanStart == spanEnd) {
                    // 此前没有选中内容：本次只选中 Mention，返回 true 表示已处理
                    return true
                }
            }
        }
        return false
    }

    /**
     *  获取包含@消息的内容实体
     *  @return Pair<TransformedContent, MentionInfo>
     **/
    fun getMentionContent(): Pair<String, List<MentionUserInfo>> {
        val editableText = text
        if (editableText.isNullOrEmpty()) {
            return "" to listOf()
        }

        val mentionDataList = getMentionSpanList()
        if (mentionDataList.isEmpty()) {
            return editableText.toString() to listOf()
        }
        var spanFinalContent = editableText.toString()
        val mentionList = mutableListOf<MentionUserInfo>()
        // Any exception stops the walk and returns the replacements made so far with their users.
        kotlin.runCatching {
            var offsetLength = 0
            mentionDataList.forEach { provider ->
                SOLogUtil.debug("mention", "mention data: ${provider.getMention()}")
                val mention = provider.getMention() ?: return@forEach
                val spanStart = editableText.getSpanStart(provider)
                val spanEnd = editableText.getSpanEnd(provider)
                if(0 <= spanStart && spanStart < spanEnd) {
                    // Positions come from the unchanged editable, but earlier replacements
                    // lengthened the string. For example, "@Ann " (5 chars) becomes a 26-character
                    // tag, so later spans shift by 21.
                    spanFinalContent = spanFinalContent.replaceRange(spanStart + offsetLength, spanEnd + offsetLength, mention.transformedText)
                    mentionList.add(MentionUserInfo(mention.userId, mention.signature))
                    offsetLength += mention.transformedText.length - (spanEnd - spanStart)
                }
            }
        }
        return spanFinalContent to mentionList
    }

    override fun onPreDraw(): Boolean {
        val result = kotlin.runCatching {
            return@runCatching super.onPreDraw()
        }
        result.exceptionOrNull()?.let { e ->
            AppConfig.reportError("mention_error", "MentionEditText onPreDraw")
            AppConfig.reportThrowable(e)
        }

        // If the superclass throws, the error goes to AppConfig and true is returned so drawing
        // proceeds.
        return result.getOrDefault(true)

    }
}
