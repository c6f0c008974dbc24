/*
 * Carries one group chat message as a plain serializable object. The static convert method brings
 * it in from a GroupCommand. It copies each scalar field and merges the command's data and
 * user-info maps into the instance's own maps. It then maps the command's offline-push enum onto
 * the OfflinePushType int codes, and takes the command's target uid list.
 */
package cn.talvafen.imlib.msg.group;

import com.cynevel.im.protos.GroupCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMsg implements Serializable {

    /**
     * Int codes for offlinePushType; source retention keeps them as compile-time constants only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfflinePushType {
        int PUSH_AND_MARK = 0; //系统自动处理离线推送内容
        int PUSH_NONE_MARK = 1;//该消息不进行离线推送
        int UNRECOGNIZED = 2;
    }


    public static int TYPE_TEXT = 1;

    public int type;
    public String groupId;
    public String text;
    public boolean saveDb = true;
    public String userId;
    public Map<String, String> dataMap = new HashMap<>();
    public Map<String, String> userInfoMap = new HashMap<>();
    public int offlinePushType;
    /**
     * 要接收该群消息的用户,empty时，给该聊天组里的所有用户发送群消息
     */
    public List<String> toUids;

    public static GroupMsg convert(GroupCommand cmd) {
        GroupMsg msg = new GroupMsg();
        msg.type = cmd.getType();
        msg.groupId = cmd.getGroupId();
        msg.saveDb = cmd.getSavedb();
        msg.text = cmd.getText();
        msg.userId = cmd.getUserId();
        // Entries are merged into the map created with the instance, which starts empty, so
        // afterwards it holds just the command's entries.
        if (msg.dataMap != null) {
            msg.dataMap.putAll(cmd.getDataMapMap());
        }
        if (msg.userInfoMap != null) {
            msg.userInfoMap.putAll(cmd.getUserInfoMapMap());
        }
        // Any case not listed leaves offlinePushType at its default 0, which equals PUSH_AND_MARK.
        switch (cmd.getOfflinePush()) {
            case PushAndMark:
                msg.offlinePushType = OfflinePushType.PUSH_AND_MARK;
                break;
            case PushNoneMark:
                msg.offlinePushType = OfflinePushType.PUSH_NONE_MARK;
                break;
            case UNRECOGNIZED:
                msg.offlinePushType = OfflinePushType.UNRECOGNIZED;
                break;
            default:
        }
        msg.toUids = cmd.getToUidsList();

        return msg;
    }
}
