/*
 * Serializable system notice entry with id, text, image URLs, tag, show time and user id. Its type
 * field is a Media object, separate from the string typeDesc.
 */
package com.cynevel.android.chat.bean;

import com.cynevel.android.middleware.bean.Media;

import java.io.Serializable;

public class SystemNotice implements Serializable {
    public String content;
    public int contentType;
    public long id;
    public String imageDetailUrl;
    public String imgUrl;
    public String showMessage;
    public long showTime;
    public long tagId;
    public String tagName;
    public Media type;
    public String typeDesc;
    public String userId;
}
