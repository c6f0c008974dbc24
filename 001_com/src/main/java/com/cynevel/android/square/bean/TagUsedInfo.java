/*
 * Usage of a tag name: its type, post count and count text.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class TagUsedInfo implements Serializable {
    public int type;
    public String tagName;
    public int postNumber;
    public String postCountStr;
}
