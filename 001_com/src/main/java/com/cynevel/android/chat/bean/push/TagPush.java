/*
 * Serializable push payload carrying one tag's id and name.
 */
package com.cynevel.android.chat.bean.push;

import java.io.Serializable;

public class TagPush implements Serializable {
    public long tagId;
    public String tagName;
}
