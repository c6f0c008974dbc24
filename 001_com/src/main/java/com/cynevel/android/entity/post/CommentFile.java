/*
 * Serializable holder for a file's type string, url and integer height and width.
 */
package com.cynevel.android.entity.post;

import java.io.Serializable;

public class CommentFile implements Serializable {

    public String type;
    public String url;
    public int height;
    public int width;


}
