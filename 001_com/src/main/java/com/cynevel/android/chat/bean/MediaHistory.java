/*
 * Serializable media history row holding an ImMessage with its id, a URI and type, a date string
 * and an isTitle flag.
 */
package com.cynevel.android.chat.bean;

import cn.talvafen.imlib.msg.ImMessage;

import java.io.Serializable;

public class MediaHistory implements Serializable {
    public String date;
    public ImMessage imMessage;
    public boolean isTitle;
    public String messageId;
    public int type;
    public String uri;
}
