/*
 * Wraps one room message whose body is one of five kinds, with type recording which. Each setter
 * stores its body and sets type to match, and getMsgContent switches on type to return that body.
 * roomId, avatar, nickName, bgColor, notice and roomMap sit alongside the body.
 */
package cn.talvafen.imlib.msg.room;

import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class RoomMsg implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMsgType {
        int TEXT = 1;
        int IMG = 2;
        int NOTIFY = 3;
        int ORDER = 4;
        int JSON = 5;
    }

    public int type;

    public int getType() {
        return type;
    }

    /**
     * Returns the body for the current type, or null for any type outside RoomMsgType. For
     * example, after setImgMsg, type is 2 and imgMsg comes back. The cast is unchecked, so asking
     * for the wrong T fails at the caller.
     */
    public <T extends Serializable> T getMsgContent() {

        switch (type){
            case RoomMsgType.TEXT:
                return (T) textMsg;
            case RoomMsgType.IMG:
                return (T) imgMsg;
            case RoomMsgType.NOTIFY:
                return (T) roomNotifyMsg;
            case RoomMsgType.ORDER:
                return (T) roomOrderMsg;
            case RoomMsgType.JSON:
                return (T) jsonMsg;
            default:
                return null;
        }
    }

    public String roomId;
    public TextMsg textMsg;
    public ImgMsg imgMsg;
    public RoomNotifyMsg roomNotifyMsg;
    public JsonMsg jsonMsg;
    public RoomOrderMsg roomOrderMsg;

    public String avatar;
    public String nickName;
    public String bgColor;

    public String notice;

    public Map<String ,String> roomMap;


    /**
     * A later call to another setter leaves this field in place but switches type, so
     * getMsgContent returns only the body set last.
     */
    public void setTextMsg(TextMsg textMsg) {
        this.textMsg = textMsg;
        this.type = RoomMsgType.TEXT;
    }

    public void setImgMsg(ImgMsg imgMsg) {
        this.imgMsg = imgMsg;
        this.type = RoomMsgType.IMG;
    }

    public void setRoomNotifyMsg(RoomNotifyMsg roomNotifyMsg) {
        this.roomNotifyMsg = roomNotifyMsg;
        this.type = RoomMsgType.NOTIFY;
    }

    public void setJsonMsg(JsonMsg jsonMsg) {
        this.jsonMsg = jsonMsg;
        this.type = RoomMsgType.JSON;
    }

    public void setRoomOrderMsg(RoomOrderMsg roomOrderMsg) {
        this.roomOrderMsg = roomOrderMsg;
        this.type = RoomMsgType.ORDER;
    }
}
