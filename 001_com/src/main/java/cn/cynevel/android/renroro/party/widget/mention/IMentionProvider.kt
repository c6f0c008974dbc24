/*
 * Contract for a span that holds one mention and reports whether its text was edited.
 */
package cn.cynevel.android.renroro.party.widget.mention

import android.text.Spannable

interface IMentionProvider {

    fun getMention(): MentionItemInfo?

    fun isDirty(text: Spannable): Boolean

    fun setMention(item: MentionItemInfo)
}
