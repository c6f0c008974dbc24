/*
 * String constants that name where a camera or edit flow started: main, chat, publish or edit.
 * SOURCE retention means the annotation is dropped at compile time.
 */
package cn.talvafen.lib.sensetime.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface From {
    String FROM_MAIN = "main";
    String FROM_CHAT = "chat";
    String FROM_PUBLISH = "publish";
    String FROM_EDIT = "edit";
}
