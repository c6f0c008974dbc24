/*
 * Tag data: one constructor sets only name, the other leaves every field at its default.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

public class Tag implements Serializable {
    public String name;
    public int id;
    public long postId;
    public String addBy;
    public int type;

    public Tag(String name) {
        this.name = name;
    }

    public Tag() {
    }
}
