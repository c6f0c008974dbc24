/*
 * Shows emojis loaded from image paths and dims the ones the user may not send. The limited flag
 * comes from construction and from updateLimit. Together with each emoji's free flag, it decides
 * whether a cell is clickable.
 */
package app.chat.ui.emoji.adapter

import android.view.View
import android.widget.ImageView
import app.camera.dictionary.ImageLoadUtils
import app.util.event.EventBusUtils
import com.cynevel.android.chat.R
import com.cynevel.android.chat.view.inputmenu.adapter.SimpleEmojiAdapter
import com.cynevel.android.entity.chat.EaseEmojicon

class SoulEmojiAdapter constructor(
  private var limited: Boolean,
  data: List<EaseEmojicon>
) : SimpleEmojiAdapter(data) {

  override fun getLayoutResId(): Int {
    return R.layout.chat_item_soul_emoji
  }

  override fun updateLimit(limit: Boolean) {
    limited = limit
    // Every row is rebound, so alpha and click listeners follow the new flag.
    notifyDataSetChanged()
  }

  override fun bindData(itemView: View, data: EaseEmojicon, position: Int) {
    val imageView = itemView.findViewById<ImageView>(R.id.ivSoulEmoji)!!
    if (limited || data.free) {
      imageView.alpha = 1f
      imageView.setOnClickListener(SoulEmojiClickListener(data))
    } else {
      imageView.alpha = 0.2f;
      imageView.setOnClickListener(null)
    }
    if (data.iconPath != null) {
      ImageLoadUtils.loadImage(itemView.context, data.iconPath, imageView)
    }
  }

  class SoulEmojiClickListener(private val emojicon: EaseEmojicon) : View.OnClickListener {
    override fun onClick(v: View?) {
      EventBusUtils.post(emojicon)
    }

  }
}
