/*
 * Confirm callback for the room manager application dialog, which asks the room operate manager,
 * if present, to apply.
 */
package cn.cynevel.android.renroro.activity

import app.party.room.roomOperateManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.middleware.utils.DialogUtils

class ManagerApplyCallback : DialogUtils.DialogCallback() {
    override fun sure() {
        roomOperateManager(RenroRoHelper)?.applyManager()
    }
}
