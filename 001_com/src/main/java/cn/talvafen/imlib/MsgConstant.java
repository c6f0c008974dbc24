/*
 * Holds string keys as compile-time-only annotation constants: MsgKey for message entries and
 * SpKey for acknowledgement, user, device and token values; the compiler drops the annotations
 * themselves.
 */
package cn.talvafen.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgKey {
        String MSG_CONTENT = "MSGCONTENT";
        String MSG_OBJECT = "MSGOBJECT";
        String SNAP_CHAT = "SNAPCHAT";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpKey {
        String ACK_MSG_ID = "ACKMSGID";
        String ACK_TIMESTAMP = "ACKTIMESTAMP";
        String USER_ID = "u_id";
        String DEVICE_ID = "d_id";
        String TOKEN = "token";
    }
}
