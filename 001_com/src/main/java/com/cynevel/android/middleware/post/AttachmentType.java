/*
 * Integer codes one through four for the kinds of attachment.
 */
package com.cynevel.android.middleware.post;

public @interface AttachmentType {
    int IMAGE = 1;
    int VIDEO = 2;
    int  AUDIO = 3;
    int  FILE = 4;
}
