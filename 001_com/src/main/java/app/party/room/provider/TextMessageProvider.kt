/*
 * Registers item type 1002 with the view_block_message_text layout and inherits all binding from
 * RoomMessageProvider.
 */
package app.party.room.provider

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.provider.RoomMessageProvider

class TextMessageProvider : RoomMessageProvider() {

    override val layoutId: Int get() {
        return R.layout.view_block_message_text
    }

    override fun getItemType(): Int {
        return 1002
    }
}
