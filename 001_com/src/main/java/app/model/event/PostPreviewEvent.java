package app.model.event;

import com.cynevel.android.middleware.post.Post;

/** A post was opened for preview from a list (posted on the event bus). */
public class PostPreviewEvent {
    public final Post post;

    public PostPreviewEvent(Post post) {
        this.post = post;
    }
}
