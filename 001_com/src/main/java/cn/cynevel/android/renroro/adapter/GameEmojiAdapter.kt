package cn.cynevel.android.renroro.adapter

import android.widget.ImageView
import cn.cynevel.android.renroro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The game icons of the room's input menu (GameEmojiView), one drawable a game, in game order. */
class GameEmojiAdapter(icons: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.virtual_party_item_game_emoji, icons.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<ImageView>(R.id.ivGameEmoji).setImageResource(item)
    }
}
