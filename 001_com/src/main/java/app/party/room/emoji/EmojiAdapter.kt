/*
 * Binds custom emoji icons into a grid and posts a tapped emoji on the event bus. The limited flag
 * gates use: while it is false only free emoji can be tapped and are drawn opaque. updateLimit
 * flips the flag and rebinds every row.
 */
package app.party.room.emoji

import android.widget.ImageView
import app.camera.dictionary.ImageLoadUtils
import app.util.event.EventBusUtils
import cn.cynevel.android.renroro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.chat.EaseEmojicon

class EmojiAdapter(data: List<EaseEmojicon>) :
    BaseQuickAdapter<EaseEmojicon, BaseViewHolder>(R.layout.common_item_view_custom_emoji, data.toMutableList()) {

    private var limited = false

    init {
        setOnItemClickListener { _, _, position: Int ->
            val emojicon = getItemOrNull(position)
            // This is the same rule as the dimming in convert, so a dimmed emoji never posts, and
            // a null item from a stale position is ignored.
            if (emojicon != null && (limited || emojicon.free)) {
                EventBusUtils.post(emojicon)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: EaseEmojicon) {
        val emojiImageView = holder.getViewOrNull<ImageView>(R.id.ivSoulEmoji) ?: return
        if (!limited && !item.free) {
            emojiImageView.alpha = 0.2f
        } else {
            emojiImageView.alpha = 1f
        }
        item.iconPath?.apply {
            ImageLoadUtils.loadImage(context, this, emojiImageView)
        }
    }

    fun updateLimit(limit: Boolean) {
        this.limited = limit
        notifyDataSetChanged()
    }
}
