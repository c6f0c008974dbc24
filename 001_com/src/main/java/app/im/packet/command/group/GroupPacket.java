/*
 * Turns a GroupMsg into a GROUP command. The group id, type, text, save flag, sender, offline-push
 * mode, recipient list, data map and user-info map go into a GroupCommand wrapped in
 * commandMessage2. The builder is kept so getMsgSubType can report the group type.
 */
package app.im.packet.command.group;

import cn.talvafen.imlib.msg.group.GroupMsg;

import app.im.packet.command.CommandPacket;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.GroupCommand;

import im.util.NullFilterUtils;

public class GroupPacket extends CommandPacket {
    public GroupCommand.GroupCommandBuilder groupCommand;

    public GroupPacket(GroupMsg groupMsg, String cmdId, String encryptedUserId) {
        super(cmdId, encryptedUserId);
        groupCommand = GroupCommand.newBuilder();
        // The parent constructor also DES-encrypts this same id into the outer command.
        groupCommand.setGroupId(encryptedUserId == null ? "" : encryptedUserId);
        groupCommand.setType(groupMsg.type);
        groupCommand.setText(groupMsg.text == null ? "" : groupMsg.text);
        groupCommand.setSavedb(groupMsg.saveDb);
        groupCommand.setUserId(groupMsg.userId == null ? "" : groupMsg.userId);
        // Push codes: 0 gives PushAndMark, 1 gives PushNoneMark and 2 gives NonePushMark. Other
        // codes leave the field at its default.
        switch (groupMsg.offlinePushType) {
            case 0:
                groupCommand.setOfflinePush(GroupCommand.OfflinePush.PushAndMark);
                break;
            case 1:
                groupCommand.setOfflinePush(GroupCommand.OfflinePush.PushNoneMark);
                break;
            case 2:
                groupCommand.setOfflinePush(GroupCommand.OfflinePush.NonePushMark);
                break;
        }
        // Nulls are filtered out of the list and the maps before copying, because protobuf
        // collections reject null elements.
        if (groupMsg.toUids != null && !groupMsg.toUids.isEmpty()) {
            groupCommand.addAllToUids(NullFilterUtils.filterNullList(groupMsg.toUids));
        }
        if (groupMsg.dataMap != null && !groupMsg.dataMap.isEmpty()) {
            groupCommand.putAllDataMap(NullFilterUtils.filterNullMap(groupMsg.dataMap));
        }
        if (groupMsg.userInfoMap != null && !groupMsg.userInfoMap.isEmpty()) {
            groupCommand.putAllUserInfoMap(NullFilterUtils.filterNullMap(groupMsg.userInfoMap));
        }
        GroupCommand command = groupCommand.build();
        commandMessage2 = commandBuilder2.setGroupCommand(command).setType(CommandMessage.Type.GROUP).build();
    }

    @Override
    public int getMsgSubType() {
        // Reads the type from the retained builder, so it reflects the value set in the
        // constructor.
        return groupCommand.getType();
    }
}
