/*
 * Click listener that holds the adapter, context, post, attachment index and row holder, and
 * forwards a tap on a video player to PostAdapter.playVideo.
 */
package app.personal.post;

import android.content.Context;
import android.view.View;

import com.cynevel.android.middleware.post.Post;

public final class VideoClickListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final Context context;
    public final Post post;
    public final int position;
    public final PostAdapter.PostViewHolder holder;

    /**
     * Takes the context before the post, unlike PostMediaClickListener. The types differ, so
     * swapped arguments do not compile.
     */
    public VideoClickListener(PostAdapter adapter, Context context, Post post, int position, PostAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.post = post;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View callback) {
        adapter.playVideo(context, post, position, holder, callback);
    }
}
