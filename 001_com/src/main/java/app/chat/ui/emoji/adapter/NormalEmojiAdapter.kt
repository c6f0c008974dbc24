/*
 * Shows built-in emojis from drawable resources and posts the tapped emoji on the event bus.
 */
package app.chat.ui.emoji.adapter

import android.view.View
import android.widget.ImageView
import app.util.event.EventBusUtils
import com.cynevel.android.chat.R
import com.cynevel.android.chat.view.inputmenu.adapter.SimpleEmojiAdapter
import com.cynevel.android.entity.chat.EaseEmojicon

class NormalEmojiAdapter constructor(data: List<EaseEmojicon>) :
  SimpleEmojiAdapter(data) {
  override fun getLayoutResId(): Int {
    return R.layout.chat_item_normal_emoji
  }

  override fun bindData(itemView: View, data: EaseEmojicon, position: Int) {
    val ivNormalEmoji = itemView.findViewById<ImageView>(R.id.ivNormalEmoji)!!
    if (data.icon != 0) {
      ivNormalEmoji.setImageResource(data.icon)
    }
    // The tag is how the shared click listener finds which emoji a view shows.
    ivNormalEmoji.setTag(R.id.key_data, data)
  }

  override fun initView(itemView: View) {
    itemView.findViewById<ImageView>(R.id.ivNormalEmoji)!!.setOnClickListener(NormalEmojiClickListener)
  }

  /**
   * One instance serves every row, since it reads the emoji from the clicked view's tag rather
   * than holding it.
   */
  object NormalEmojiClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
      EventBusUtils.post(v!!.getTag(R.id.key_data))
    }
  }
}
