/*
 * Plays one video from a post inside a lazily shown fragment, with a cover frame, a progress bar
 * and a scrolling list of the post text and its comments. initViews reads the arguments set by
 * newInstance, binds the views and may start playback at once. Each time the page becomes visible,
 * a new VideoView is created in the container if none exists, and it plays only when both this
 * fragment and its parent report visible. Hiding or destroying the fragment stops the player and
 * empties the container. The container's first child is the only record of the player, so
 * getVideoView returning null is what triggers a rebuild.
 */
package app.detail.preview.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.talvafen.android.lib.common.view.VideoView;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.preview.MediaPreviewActivity;
import com.cynevel.android.detail.view.LrcView;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.post.Post;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.util.ListUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends LazyFragment {
    public static final String TAG_SOURCE = "FROM_TAG_SQUARE";

    public Post post;
    public String url;
    public ImageView coverImg;
    public ImageView pauseImg;
    public RelativeLayout videoContainer;
    public ProgressBar progressBar;
    public LrcView lrcView;
    /**
     * When true at initViews, playback starts from there; prepareVideo and startPlayback clear it.
     */
    public boolean firstPlay;
    public VideoView.MainThreadMediaPlayerListener playerListener;
    /**
     * Read only by startPlayback, which starts the player only when this is true.
     */
    public boolean autoPlayWhenVisible = false;
    /**
     * The post and url are stored as arguments so that initViews can read them back, including
     * after the fragment is re-created.
     */
    public static VideoFragment newInstance(Post post, String url, boolean isFirst) {
        VideoFragment fragment = new VideoFragment();

        Bundle args = new Bundle();
        args.putSerializable("post", post);
        args.putSerializable("url", url);
        args.putBoolean("isFirst", isFirst);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadCover() {
        // The cover is sized to the screen width while keeping the bitmap's aspect ratio. Example:
        // a 720x1280 bitmap on a screen 1080 wide gives a height of 1080 * 1280 / 720 = 1920,
        // centered in the parent.
        Glide.with(this).asBitmap().load(buildCoverUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                int width = ScreenUtils.getScreenWidth();
                int height = ScreenUtils.getScreenWidth() * resource.getHeight() / resource.getWidth();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                coverImg.setLayoutParams(layoutParams);
                coverImg.setImageBitmap(resource);
            }
        });
    }

    // frame of the video used as cover image
    private String buildCoverUrl(String url) {
        return url + "?vframe/jpg/offset/5/format/webp";
    }

    /**
     * Looks up the container lazily through vh. Returns null before the view holder exists and
     * when the container has no child, as after releaseVideo.
     */
    private VideoView getVideoView() {
        if (vh == null) {
            return null;
        }
        if (videoContainer == null) {
            videoContainer = (RelativeLayout) vh.getView(R.id.fl_video);
        }
        if (videoContainer.getChildCount() == 0) {
            return null;
        }
        return (VideoView) videoContainer.getChildAt(0);
    }

    /**
     * Pauses and shows the pause icon when playing; otherwise hides the cover and calls playUrl
     * with the stored url. With no player, this does nothing.
     */
    public void togglePlay() {
        VideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            pauseImg.setVisibility(View.VISIBLE);
        } else {
            coverImg.setVisibility(View.INVISIBLE);
            videoView.playUrl(url);
            pauseImg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh player but leaves starting it to the caller, unlike startPlayback. Any
     * earlier player is removed first, so child 0 stays the only VideoView.
     */
    public VideoView prepareVideo() {
        firstPlay = false;
        if (videoContainer == null) {
            initViews();
        }
        loadCover();
        // 初始化竖屏视频播放器
        VideoView videoView = new VideoView(getContext(), true);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);

        playerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                progressBar.setVisibility(View.VISIBLE);
                coverImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
            }

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                // A zero width would divide by zero in the height below, so the update is skipped.
                // Example: a 1920x1080 video on a screen 1080 wide gives 1080 * 1080 / 1920 = 607
                // after integer division.
                if (width == 0) {
                    return;
                }
                // 调整视频播放器的宽高
                RxUtils.emitTrue(o -> {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(layoutParams);
                });
            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                // The player is released on error, but the view stays in the container, so
                // getVideoView still returns it.
                RxUtils.emitTrueDefault(o -> videoView.releasePlayer());
            }

            @Override
            public void onVideoStoppedMainThread() {
                // Stopping brings the cover back over the player.
                coverImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoPlayTimeChanged(long currentTime) {
                // Progress is a whole percent: 15000 of 60000 gives 25. A zero duration, before it
                // is known, leaves the bar unchanged.
                long videoDuration = videoView.getDuration();
                if (videoDuration != 0) {
                    progressBar.setProgress((int) (currentTime * 100 / videoDuration));
                }
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {
            }
        };

        videoView.setMediaPlayerListener(playerListener);
        bindComments(post, lrcView);
        pauseImg.setVisibility(View.GONE);
        return videoView;
    }

    public void setFirstPlay(boolean firstPlay) {
        this.firstPlay = firstPlay;
    }

    public void setAutoPlayWhenVisible(boolean autoPlayWhenVisible) {
        this.autoPlayWhenVisible = autoPlayWhenVisible;
    }

    public void showComments(Post post) {
        bindComments(post, lrcView);
    }

    /**
     * The post text goes first, followed by the post's comments; an empty or null comment list
     * leaves only the text. Does nothing when the post or the view is null.
     */
    public void bindComments(Post post, LrcView lrcView) {
        if (post == null || lrcView == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(post.commentContent)) {
            list.addAll(post.commentContent);
        }
        // replaceAll takes a regex, but these tag strings hold no regex metacharacters, so they
        // are removed literally.
        list.add(0, post.content.replaceAll("<officialTag>", "").replaceAll("</officialTag>", "")
                .replace("<innerTag>", "").replace("</innerTag>", ""));
        lrcView.setLines(list);
        lrcView.startScroll();
    }

    /**
     * Stops the player, halts the scrolling text and clears the container, which makes
     * getVideoView return null so the next visible call rebuilds the player. Any exception, such
     * as one from views not yet bound, is ignored.
     */
    public void releaseVideo() {
        try {
            if (getVideoView() != null) {
                getVideoView().stop();
            }
            lrcView.stopScroll();
            videoContainer.removeAllViews();
            if (playerListener != null) {
                playerListener = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_frag_video;
    }

    @Override
    public void initViews() {
        // Without arguments, or with no post, no views are bound and nothing plays.
        if (getArguments() != null) {
            post = (Post) getArguments().getSerializable("post");
            url = (String) getArguments().getSerializable("url");
            firstPlay = getArguments().getBoolean("isFirst", false);
        }
        if (post == null) {
            return;
        }
        coverImg = (ImageView) vh.getView(R.id.coverImg);
        pauseImg = (ImageView) vh.getView(R.id.pauseImg);
        videoContainer = (RelativeLayout) vh.getView(R.id.fl_video);
        progressBar = (ProgressBar) vh.getView(R.id.bottom_progress);
        lrcView = (LrcView) vh.getView(R.id.commentList);

        loadCover();
        // The comment button casts the host activity to MediaPreviewActivity without a check.
        bindClick(R.id.tvComment, view -> ((MediaPreviewActivity) getActivity()).onPreviewReset());
        if (firstPlay) {
            startPlayback();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUserInvisible() {
        if (getVideoView() == null) {
            return;
        }
        releaseVideo();
    }

    public void onFirstUserInvisible() {
        if (getVideoView() == null) {
            return;
        }
        releaseVideo();
    }

    @Override
    public void onFirstVisible() {
        // Builds only when no player exists, so one already started from initViews is kept.
        // Playing needs both this fragment and its parent to be visible, and getParentFragment
        // must not be null.
        if (getVideoView() == null) {
            VideoView videoView = prepareVideo();
            if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
                videoView.playUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    @Override
    public void onUserVisible() {
        // Reuses a player that has not yet been released, or builds one, then plays under the same
        // two visibility checks as onFirstVisible.
        VideoView videoView = getVideoView();
        if (videoView == null) {
            videoView = prepareVideo();
        }
        if (getParentFragment().getUserVisibleHint() && this.getUserVisibleHint()) {
            videoView.playUrl(url);
        }
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * This fragment uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Same setup as prepareVideo, except that the player is started here only when
     * autoPlayWhenVisible is set, and nothing is returned.
     */
    public void startPlayback() {
        firstPlay = false;
        if (videoContainer == null) {
            initViews();
        }
        loadCover();
        // 初始化竖屏视频播放器
        VideoView videoView = new VideoView(getContext(), true);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);

        playerListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                progressBar.setVisibility(View.VISIBLE);
                coverImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
            }

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                if (width == 0) {
                    return;
                }
                // 调整视频播放器的宽高
                RxUtils.emitTrue(o -> {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(layoutParams);
                });
            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                RxUtils.emitTrueDefault(o -> videoView.releasePlayer());
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoPlayTimeChanged(long currentTime) {
                long videoDuration = videoView.getDuration();
                if (videoDuration != 0) {
                    // Same whole-percent progress as in prepareVideo.
                    progressBar.setProgress((int) (currentTime * 100 / videoView.getDuration()));
                }
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {
            }
        };

        videoView.setMediaPlayerListener(playerListener);
        bindComments(post, lrcView);
        pauseImg.setVisibility(View.GONE);
        // If this is not set, the player waits for onUserVisible or togglePlay to start it.
        if (autoPlayWhenVisible) {
            videoView.playUrl(url);
        }
    }
}
