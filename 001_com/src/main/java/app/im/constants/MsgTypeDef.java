/*
 * Annotation used only to hold int type constants; source retention means it cannot be read by
 * reflection at run time.
 */
package app.im.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgTypeDef {
    int TYPE_SYNC = 1;

    int TYPE_MSG = 2;

    int TYPE_GROUP = 101;

    int TYPE_CHAT = 102;

    int TYPE_CALL = 103;

    int TYPE_READ = 104;

    int TYPE_REPORT = 105;
}
