/*
 * Serializable push payload of title, subtitle, content, image URL, type, trackId and an extension
 * string, with a readable toString for logging.
 */
package com.cynevel.android.chat.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class FcmPush implements Serializable {
    public String content;
    public String em_apns_ext;
    public String imgUrl;
    public String subTitle;
    public String title;
    public String trackId;
    public String type;

    /**
     * Builds a one-line debug string. trackId is left out, and imgUrl is printed under the label
     * imageUrl. A null field appears as "null", because StringBuilder.append writes a null String
     * that way.
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("title = ");
        stringBuilder.append(this.title);
        stringBuilder.append(" subTitle = ");
        stringBuilder.append(this.subTitle);
        stringBuilder.append(" content = ");
        stringBuilder.append(this.content);
        stringBuilder.append(" em_apns_ext = ");
        stringBuilder.append(this.em_apns_ext);
        stringBuilder.append(" type = ");
        stringBuilder.append(this.type);
        stringBuilder.append(" imageUrl = ");
        stringBuilder.append(this.imgUrl);
        return stringBuilder.toString();
    }
}
