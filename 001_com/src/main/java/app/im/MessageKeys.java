/*
 * Holds string key constants inside two source-retained annotation types, one for ack position and
 * credential keys and one for message content keys.
 */
package app.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageKeys {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AckKeys {
        String ACK_MSG_ID = "ACKMSGID";
        String ACK_TIMESTAMP = "ACKTIMESTAMP";
        String USER_ID = "u_id";
        String DEVICE_ID = "d_id";
        String TOKEN = "token";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentKeys {
        String MSG_CONTENT = "MSGCONTENT";
        String MSG_OBJECT = "MSGOBJECT";
        String SNAPCHAT = "SNAPCHAT";
    }

}
