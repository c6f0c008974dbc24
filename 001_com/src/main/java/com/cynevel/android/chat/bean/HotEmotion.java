/*
 * Serializable emotion image: a URL with its width and height kept as strings.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class HotEmotion implements Serializable {
    public String height;
    public String url;
    public String width;
}
