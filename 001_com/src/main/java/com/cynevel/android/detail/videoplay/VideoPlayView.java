/*
 * Screen contract for video play: comment view callbacks plus delivery of hot video posts.
 */
package com.cynevel.android.detail.videoplay;

import com.cynevel.android.detail.base.ICommentView;
import com.cynevel.android.middleware.post.VideoPost;

import java.util.List;

public interface VideoPlayView extends ICommentView {

    public void loadHotVideos(List<VideoPost> postList, boolean isHead);
}
