/*
 * Holds one Post in a public, reassignable field.
 */
package app.user.wrapper;

import com.cynevel.android.middleware.post.Post;

public class PostHolder {
    public Post post;

    public PostHolder(Post p) {
        post = p;
    }
}
