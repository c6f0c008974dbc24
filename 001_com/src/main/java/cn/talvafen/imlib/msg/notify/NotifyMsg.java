/*
 * Holds a notification's text and an int type from NotifyType; content starts as an empty string,
 * not null.
 */
package cn.talvafen.imlib.msg.notify;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotifyMsg implements Serializable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyType {
        int FIRST = 0;
        int SECOND = 1;
    }

    public String content = "";
    public int type;

}
