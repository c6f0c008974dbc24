package cn.cynevel.android.renroro.party.widget.mention.text

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A tappable span drawn in the given text colour, without the link underline. */
abstract class ColorClickSpan(private val textColor: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
