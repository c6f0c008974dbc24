/*
 * Serializable feedback entry: text content with a long time value.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class FeedbackMessage implements Serializable {
    public String content;
    public long time;
}
