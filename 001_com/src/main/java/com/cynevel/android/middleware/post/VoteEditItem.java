/*
 * A vote option's type and content, set by the constructor; realFileUrl starts null.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

public class VoteEditItem implements Serializable {
    public int type;

    public String content;

    public String realFileUrl;

    public VoteEditItem(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
