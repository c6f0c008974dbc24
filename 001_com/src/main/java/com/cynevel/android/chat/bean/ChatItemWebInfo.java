package com.cynevel.android.chat.bean;

import java.io.Serializable;

/**
 * A web page shared into a chat, as the chat row shows it.
 */
public class ChatItemWebInfo implements Serializable {
    public String title;
    public String desc;
    public String thumb;
    public String url;

    public ChatItemWebInfo(String title, String desc, String thumb, String url) {
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
