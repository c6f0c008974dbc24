/*
 * Seven kinds of complaint target, stored in Complaint.targetType.
 */
package com.cynevel.android.middleware.bean;

public enum ComplaintType {
    POST,
    COMMENT,
    CHAT,
    CHAT_USER,
    EXPRESSION,
    USER_SIGNATURE,
    USER_BG_IMG
}
