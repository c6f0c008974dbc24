/*
 * A colored span that carries one mention and can tell whether the text under it still matches
 * what was inserted.
 */
package cn.cynevel.android.renroro.party.widget.mention.edit

import android.text.Spannable
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt

import cn.cynevel.android.renroro.party.widget.mention.IMentionProvider
import cn.cynevel.android.renroro.party.widget.mention.MentionItemInfo

class MentionEditSpan(@ColorInt color:Int): ForegroundColorSpan(color), IMentionProvider {

    private var mentionInfo: MentionItemInfo? = null

    override fun getMention(): MentionItemInfo? {
        return mentionInfo
    }

    /**
     * Returns false when there is no mention or originalText is empty, and also when the span is
     * no longer attached to text.
     */
    override fun isDirty(text: Spannable): Boolean {
        val originalText = mentionInfo?.originalText
        if (originalText.isNullOrEmpty()) {
            return false;
        }

        //获取Span在目标文字中的上下文
        val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)
        // getSpanStart and getSpanEnd give -1 when the span is not in this text.
        if (spanStart < 0 || spanEnd < 0) {
            return false
        }
        // 原始内容被改变了
        return text.subSequence(spanStart, spanEnd).toString() != originalText
    }

    override fun setMention(item: MentionItemInfo) {
        mentionInfo = item
    }
}
