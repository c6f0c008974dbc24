/*
 * Serializable media item to preview, holding a URL, a type code and the userIdEcpt value, all set
 * by the constructor.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class PreviewMedia implements Serializable {
    public int type;
    public String url;
    public String userIdEcpt;

    public PreviewMedia(String url, int type, String userIdEcpt) {
        this.url = url;
        this.type = type;
        this.userIdEcpt = userIdEcpt;
    }
}
