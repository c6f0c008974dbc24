/*
 * Describes a room order: type takes a RoomOrderType code (mute, unmute, lock room), alongside
 * roomId, fromUid and display details.
 */
package cn.talvafen.imlib.msg.room;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomOrderMsg implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomOrderType {
        int ORDER_KIND_1 = 1;   //禁言
        int ORDER_KIND_2 = 2;   //取消禁言
        int ORDER_KIND_3 = 3;   //锁定房间

    }
    public int type;
    public String roomId;
    public String fromUid;

    public String avatar;
    public String nickName;
    public String bgColor;

}
