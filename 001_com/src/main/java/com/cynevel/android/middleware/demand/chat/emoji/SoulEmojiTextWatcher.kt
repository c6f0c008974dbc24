package com.cynevel.android.middleware.demand.chat.emoji

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the shop's emoji keys ("[smile]") in textView's text as their images: after each change every key that
 * SoulEmojiHelper knows gets an image span, as high as the text, or as sizeOf says when it gives a size. An
 * image that loads later is set on the text directly, or, for a row of adapter (whose text is a copy), by having
 * the adapter bind its rows again, which then finds the image loaded.
 */
class SoulEmojiTextWatcher @JvmOverloads constructor(
    private val textView: TextView,
    private val adapter: RecyclerView.Adapter<*>? = null,
    private val sizeOf: (() -> Int?)? = null
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val size = sizeOf?.invoke() ?: textView.lineHeight
        for (match in SoulEmojiHelper.KEY.findAll(s)) {
            val url = SoulEmojiHelper.imageUrlOf(match.value) ?: continue
            val start = match.range.first
            val end = match.range.last + 1
            if (s.getSpans(start, end, ImageSpan::class.java).isNotEmpty()) continue
            var binding = true
            Glide.with(textView).load(url).into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (!binding && adapter != null) {
                        adapter.notifyDataSetChanged()
                    } else if (end <= s.length && s.substring(start, end) == match.value) {
                        resource.setBounds(0, 0, size, size)
                        s.setSpan(ImageSpan(resource), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            binding = false
        }
    }
}
