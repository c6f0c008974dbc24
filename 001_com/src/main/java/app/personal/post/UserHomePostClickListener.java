/*
 * Click listener that holds the post, context, position, row holder and list captured when a
 * UserHomePostProvider row is bound. On a tap it passes them, with the tapped view, to
 * UserHomePostProvider.previewPostMedia.
 */
package app.personal.post;

import android.content.Context;
import android.view.View;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.user.adapter.UserHomePostProvider;

import java.util.ArrayList;

public final class UserHomePostClickListener implements View.OnClickListener {
    public final Post post;
    public final Context context;
    public final int position;
    public final UserHomePostProvider.PostViewHolder callback;
    /**
     * Raw ArrayList forwarded unchanged; its element type is not checked here.
     */
    public final ArrayList posts;

    public UserHomePostClickListener(Post post, Context context, int position, UserHomePostProvider.PostViewHolder callback, ArrayList posts) {
        this.post = post;
        this.context = context;
        this.position = position;
        this.callback = callback;
        this.posts = posts;
    }

    @Override
    public final void onClick(View it) {
        UserHomePostProvider.previewPostMedia(post, context, position, callback, posts, it);
    }
}
