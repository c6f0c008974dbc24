/*
 * Mutable holder for a single CommentInfo reference that can be swapped after construction.
 */
package i.x.a.d.holder;

import com.cynevel.android.middleware.post.CommentInfo;

public class CommentInfoBox {
    public CommentInfo commentInfo;

    public CommentInfoBox(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
