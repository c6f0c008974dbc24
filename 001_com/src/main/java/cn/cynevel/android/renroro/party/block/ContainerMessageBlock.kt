package cn.cynevel.android.renroro.party.block

import android.view.ViewGroup
import app.party.room.put
import app.party.room.remove
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the room container's messages to the views outside its blocks (dialogs, float views) that
 * registered for them through RenroRoHelper.registerContainerMessage, on the UI thread.
 */
class ContainerMessageBlock(container: Container) : Block(container) {

    private val listeners = ConcurrentHashMap<Any, (BlockMessage, Any?) -> Unit>()

    override fun onCreate() {
        RenroRoHelper.put(this)
    }

    fun registerContainerMessage(tag: Any, message: (BlockMessage, Any?) -> Unit) {
        listeners[tag] = message
    }

    fun unregisterContainerMessage(tag: Any) {
        listeners.remove(tag)
    }

    override fun canReceiveMessage(msgType: Int): Boolean = true

    override fun onReceiveMessage(msgType: Int, msg: Any?) {
        val type = BlockMessage.values().getOrNull(msgType) ?: return
        runOnUIThread(Runnable { listeners.values.forEach { it(type, msg) } })
    }

    override fun initView(root: ViewGroup) {
    }

    override fun onDestroy() {
        listeners.clear()
        RenroRoHelper.remove(ContainerMessageBlock::class.java)
    }
}
