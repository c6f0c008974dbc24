/*
 * Describes a room event: notifyType takes a RoomNotifyType code (join, leave, kicked, kick), with
 * sendType and a to id alongside.
 */
package cn.talvafen.imlib.msg.room;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomNotifyMsg implements Serializable{

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomNotifyType {
        int NOTIFY_KIND_1 = 1;   //加入房间
        int NOTIFY_KIND_2 = 2;   //离开房间
        int NOTIFY_KIND_3 = 3;   //被踢
        int NOTIFY_KIND_4 = 4;   //踢人

    }

    public int notifyType;
    public int sendType;

    public String to;

}
