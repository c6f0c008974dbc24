/*
 * Holds the integer codes for how a room is entered, 0 for unknown through 5, in a nested
 * annotation that has source retention only.
 */
package com.cynevel.android.entity.renroro;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoinRoomChannel {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int UNKNOWN = 0;
        int FLOAT_BALL = 1;//悬浮球
        int CHAT_TIP = 2;//房间结束提示
        int CREATE_ROOM = 3;//直接创建房间
        int ROOM_LIST = 4;//从列表进入
        int FROM_SHARE = 5; //通过分享链接进入
    }
}
