/*
 * ObjectBox entity for one group chat message, indexed on msgId, sessionId, msgStatus and
 * serverTime. fromImMessage builds a new row object from an ImMessage and copies the header fields
 * directly. It fills the group fields only when the message carries a GroupMsg, and turns its
 * collections into JSON text.
 */
package cn.talvafen.imlib.database;

import im.util.ImConstants;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.group.GroupMsg;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class GroupMsgDb {
    @Id
    public long id;
    @Index
    public String msgId;
    @Index
    public long sessionId;
    @Index
    public int msgStatus;
    @Index
    public long serverTime;
    public long localTime;
    public String senderId;
    public String receiverId;
    public int isAck;
    public int msgType;
    public String text;
    public String msgContent;
    public String dataMap;
    public String toUids;
    public String userInfoMap;
    public int offlinePush;

    /**
     * ImMessage 转 GroupMsgDb
     */
    public static GroupMsgDb fromImMessage(ImMessage imMessage){
        GroupMsgDb groupMsgDb = new GroupMsgDb();
        groupMsgDb.msgId = imMessage.getMsgId();
        groupMsgDb.msgStatus = imMessage.getMsgStatus();
        groupMsgDb.localTime = imMessage.getLocalTime();
        groupMsgDb.senderId = imMessage.getFrom();
        groupMsgDb.receiverId = imMessage.getTo();
        groupMsgDb.isAck = imMessage.getIsAck();
        groupMsgDb.serverTime = imMessage.getServerTime();
        GroupMsg groupMsg = imMessage.getGroupMsg();
        // Without a GroupMsg, sessionId and msgType stay 0, and text, dataMap, userInfoMap and
        // toUids stay null.
        if(groupMsg != null){
            groupMsgDb.sessionId = parseSessionId(groupMsg.groupId);
            groupMsgDb.msgType = groupMsg.type;
            groupMsgDb.text = groupMsg.text;

            // A null or empty value leaves the column null rather than storing an empty JSON
            // value.
            if(null != groupMsg.dataMap && !groupMsg.dataMap.isEmpty()){
                JSONObject jsonObject = new JSONObject(groupMsg.dataMap);
                groupMsgDb.dataMap = jsonObject.toString();
            }

            if(null != groupMsg.userInfoMap && !groupMsg.userInfoMap.isEmpty()){
                JSONObject json = new JSONObject(groupMsg.userInfoMap);
                groupMsgDb.userInfoMap = json.toString();
            }

            if(null != groupMsg.toUids && !groupMsg.toUids.isEmpty()){
                groupMsgDb.toUids = new JSONArray(groupMsg.toUids).toString();
            }

            groupMsgDb.offlinePush = groupMsg.offlinePushType;

        }

        return groupMsgDb;
    }

    /**
     * Turns a numeric group id into the long session key: "1024" gives 1024. Null or "g1" makes
     * parseLong throw, and the error is logged and 0 is returned, so every non-numeric id ends up
     * with session 0.
     */
    public static long parseSessionId(String sessionId){
        try {
            long id = Long.parseLong(sessionId);
            return id;
        }catch (Exception e){
            ImConstants.logMessage("sessionId转long失败"+e.getMessage());
            return 0;
        }
    }
}
