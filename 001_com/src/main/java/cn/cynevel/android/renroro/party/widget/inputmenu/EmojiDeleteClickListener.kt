/*
 * Stateless click listener shared by delete buttons.
 */
package cn.cynevel.android.renroro.party.widget.inputmenu

import android.view.View
import app.util.event.EventBusUtils
import com.cynevel.android.entity.chat.EaseEmojicon

object EmojiDeleteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Posts a marker EaseEmojicon carrying only emojiText to the event bus.
        EventBusUtils.post(EaseEmojicon().apply {
            emojiText = "em_delete_delete_expression"
        })
    }
}
