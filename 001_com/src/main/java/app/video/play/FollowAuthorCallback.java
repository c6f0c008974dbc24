/*
 * On a successful follow request, marks the video post's interaction info as followed, then
 * redraws the holder's follow button. Errors fall through to SimpleHttpCallback's own handling and
 * leave the flag unchanged.
 */
package app.video.play;

import com.cynevel.android.detail.videoplay.VideoPlayAdapter;
import com.cynevel.android.middleware.post.VideoPost;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class FollowAuthorCallback extends SimpleHttpCallback<Object> {
    public final VideoPlayAdapter.VideoViewHolder adapter;
    public final VideoPost post;

    public FollowAuthorCallback(VideoPlayAdapter.VideoViewHolder adapter, VideoPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onNext(Object response) {
        post.postInteractionInfoModel.followed = true;
        VideoPlayAdapter.VideoViewHolder.refreshFollowButton(adapter, post);
    }
}
