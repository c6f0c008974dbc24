/*
 * Chat-area adapter that renders each RoomDisplayMessage with one of five registered item
 * providers, picked by the message's displayType.
 */
package app.renroro.adapter

import app.party.room.provider.OperableTipsProvider
import cn.cynevel.android.renroro.party.provider.RoomTextProvider
import app.party.room.provider.TipsMessageProvider
import app.party.room.provider.UserTipsLightProvider
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.party.provider.RoomGiftProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class RoomDisplayAdapter(
    data: MutableList<RoomDisplayMessage>
) : BaseProviderMultiAdapter<RoomDisplayMessage>(data) {

    init {
        addItemProvider(TipsMessageProvider())
        addItemProvider(RoomTextProvider())
        addItemProvider(RoomGiftProvider())
        addItemProvider(UserTipsLightProvider())
        addItemProvider(OperableTipsProvider())
    }

    override fun getItemType(data: List<RoomDisplayMessage>, position: Int): Int {
        // A position out of range or a null displayType falls back to type 1000.
        return data.getOrNull(position)?.displayType ?: 1000
    }
}
