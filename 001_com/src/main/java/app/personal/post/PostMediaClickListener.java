/*
 * Click listener that holds the adapter, post, context, attachment index and row holder captured
 * at bind time, and forwards a tap on an image attachment to PostAdapter.openMediaPreview.
 */
package app.personal.post;

import android.content.Context;
import android.view.View;

import com.cynevel.android.middleware.post.Post;

public final class PostMediaClickListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final Post post;
    public final Context context;
    public final int position;
    public final PostAdapter.PostViewHolder holder;

    public PostMediaClickListener(PostAdapter adapter, Post post, Context context, int position, PostAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.context = context;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View callback) {
        // The tapped view is passed through, while openMediaPreview takes start positions from the
        // holder's attachment container.
        adapter.openMediaPreview(post, context, position, holder, callback);
    }
}
