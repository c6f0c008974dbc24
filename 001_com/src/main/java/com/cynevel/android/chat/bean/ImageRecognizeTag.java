/*
 * Serializable image tag that pairs a tag name and content with a post id and a last-shown time
 * value, all set through the single constructor.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class ImageRecognizeTag implements Serializable {
    public String content;
    public long lastShowTime;
    public long postId;
    public String tagName;

    public ImageRecognizeTag(String tagName, String content, long postId, long lastShowTime) {
        this.tagName = tagName;
        this.content = content;
        this.postId = postId;
        this.lastShowTime = lastShowTime;
    }
}
