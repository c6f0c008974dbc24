/*
 * Registers item type 1001 with the view_block_message_tips layout and inherits all binding from
 * RoomMessageProvider.
 */
package app.party.room.provider

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.provider.RoomMessageProvider

class TipsMessageProvider : RoomMessageProvider() {

    override val layoutId: Int get() {
        return R.layout.view_block_message_tips
    }

    override fun getItemType(): Int {
        return 1001
    }
}
