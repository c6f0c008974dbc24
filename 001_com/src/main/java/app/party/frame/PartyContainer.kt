package app.party.frame

import android.content.Context
import android.view.ViewGroup
import app.party.room.get
import app.party.room.observe
import app.party.room.put
import app.party.room.remove
import app.party.room.removeAll
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.frame.IProvider
import cn.cynevel.android.base.block_frame.frame.Observable
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

/**
 * 容器基类，把依赖的提供、获取、观察与移除统一委托给 RenroRoHelper。
 */
abstract class PartyContainer(context: Context, rootView: ViewGroup) : Container(context, rootView) {
    /**
     * Objects go into RenroRoHelper, so every container shares one registry instead of
     * holding its own.
     */
    override fun provide(o: Any?) {
        RenroRoHelper.put(o)
    }

    override fun <T> remove(clazz: Class<T>?) {
        RenroRoHelper.remove(clazz)
    }

    override fun <T> get(clazz: Class<T>?): T? {
        return RenroRoHelper.get(clazz)
    }

    override fun <T> observe(clazz: Class<T>?): Observable<T>? {
        return RenroRoHelper.observe(clazz)
    }

    /**
     * Returns null because get and observe read RenroRoHelper directly and never use a
     * provider.
     */
    override fun getProvider(): IProvider? = null

    /**
     * Clears the whole shared registry, including objects that other containers provided.
     */
    override fun clear() {
        RenroRoHelper.removeAll()
    }

    /**
     * 以消息类型的序号发送容器消息。
     */
    fun sendMessageType(msgType: BlockMessage) {
        // Messages are keyed by enum ordinal, so reordering BlockMessage constants changes the ids
        // that receivers see.
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessageWithData(msgType: BlockMessage, data: Any?) {
        super.sendMessage(msgType.ordinal, data)
    }
}
