/*
 * Parses the JSON under the "partyRoom" key into a RoomInfo, converts it with
 * RoomConfig.fromRoomInfo and passes it to the room update manager held by RenroRoHelper.
 */
package app.party.switchmap.micro

import app.camera.dictionary.JsonUtils
import app.party.room.RoomConfig
import app.party.room.roomUpdateManager
import cn.cynevel.android.renroro.bean.RoomInfo
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

class RoomInfoHandler {

    fun handleRoomInfo(params: MutableMap<String, String>?) {
        if (params.isNullOrEmpty()) {
            return
        }
        // 新数据
        val roomInfo = JsonUtils.parseObject(params!!["partyRoom"], RoomInfo::class.java)
        // If parsing yields null, the update is dropped and no error is raised.
        if (roomInfo != null) {
            val newRoomConfig = RoomConfig.fromRoomInfo(roomInfo)
            // If RenroRoHelper holds no room update manager, the new config is discarded.
            RenroRoHelper.roomUpdateManager?.updateRoomConfig(newRoomConfig)
        }
    }

}
