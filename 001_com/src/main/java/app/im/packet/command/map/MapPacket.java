/*
 * Wraps a MapMsg as a MAP command. Its string type and null-filtered content map go into a
 * MapCommand inside commandMessage2.
 */
package app.im.packet.command.map;

import cn.talvafen.imlib.msg.map.MapMsg;

import app.im.packet.command.CommandPacket;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MapCommand;

import im.util.NullFilterUtils;

public class MapPacket extends CommandPacket {

    public MapPacket(String encryptedUserId, MapMsg mapMsg, String cmdId) {
        super(cmdId, encryptedUserId);
        // A null mapMsg is replaced by a new default MapMsg, so its fields can be read below and
        // the command is still built.
        if (mapMsg == null)
            mapMsg = new MapMsg();
        MapCommand.Builder mapCommand = MapCommand.newBuilder().setType(mapMsg.type == null ? "" : mapMsg.type);
        if (mapMsg.contentMap != null && !mapMsg.contentMap.isEmpty()) {
            mapCommand.putAllContentMap(NullFilterUtils.filterNullMap(mapMsg.contentMap));
        }
        commandMessage2 = commandBuilder2.setMapCommand(mapCommand.build()).setType(CommandMessage.Type.MAP).build();
    }
}
