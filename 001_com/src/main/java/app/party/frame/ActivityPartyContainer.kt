/*
 * Sets up the party page container for an activity: it declares the function-area and message
 * blocks, registers the room state, function proxy, operate manager and gift services in the
 * shared RenroRoHelper registry when created, and removes the same services when destroyed.
 */
package app.party.frame

import android.view.ViewGroup
import app.party.room.putRoomGift
import app.party.room.put
import app.party.room.remove
import app.party.room.removeRoomGift
import app.party.switchmap.micro.PartyFunctionProxy
import app.party.switchmap.micro.RoomStateManager
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.renroro.party.block.ContainerMessageBlock
import cn.cynevel.android.renroro.party.block.group.FunctionAreaBlock
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.RoomOperateManager
import cn.talvafen.lib.basic.mvp.MartianActivity

/**
 * 持有页面 Activity 的容器：声明功能区与消息 Block，创建时注册房间服务，销毁时注销。
 */
class ActivityPartyContainer(private val activity: MartianActivity, rootView: ViewGroup) :
    PartyContainer(activity, rootView) {


    override fun blockClasses(): List<Class<out Block>> {
        return mutableListOf(FunctionAreaBlock::class.java, ContainerMessageBlock::class.java)
    }

    override fun onCreate() {
        registerServices()
    }

    override fun onDestroy() {
        // The superclass teardown runs first, while the services are still registered.
        super.onDestroy()
        unregisterServices()
    }

    private fun registerServices() {
        // RoomStateManager is given this container, the next two take no arguments, and the gift
        // service is bound to the activity.
        RenroRoHelper.put(RoomStateManager(this))
        RenroRoHelper.put(PartyFunctionProxy())
        RenroRoHelper.put(RoomOperateManager())
        RenroRoHelper.putRoomGift(activity)
    }

    private fun unregisterServices() {
        // Removal is by class, matching each type put in registerServices; the gift service has
        // its own remove helper.
        RenroRoHelper.remove(RoomStateManager::class.java)
        RenroRoHelper.remove(PartyFunctionProxy::class.java)
        RenroRoHelper.remove(RoomOperateManager::class.java)
        RenroRoHelper.removeRoomGift()
    }
}
