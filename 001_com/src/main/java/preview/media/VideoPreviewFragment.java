/*
 * Plays one video inside a pager page. initData reads the path and flags, binds views and calls
 * setup once, guarded by needsSetup. setup loads a cover, puts a fresh VideoView as the sole child
 * of videoContainer, wires its listener and the seek bar, and may start playback. togglePlayback
 * pauses a playing view, or (re)assigns the source and hides the cover. releaseVideo stops and
 * removes the view, so the next toggle rebuilds one through createVideoView. getVideoView always
 * reads child 0 of the container, so the container must hold at most that single VideoView.
 */
package preview.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talvafen.android.lib.common.view.VideoView;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.base.LazyFragment;

import com.bumptech.glide.Glide;
import app.log.Logger;
import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;
import app.mvp.BasePresenter;
import app.rx.consumer.RxUtils;
import app.util.ScreenUtils;

import com.bumptech.glide.request.target.SimpleTarget;

public class VideoPreviewFragment extends LazyFragment {
    public String path;
    public ImageView coverImage;
    public ImageView pauseImage;
    public RelativeLayout videoContainer;
    public long duration;
    public boolean showProgress;
    public ImageView smallStateIcon;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public float progressRatio;
    public boolean isPlaying;
    public LinearLayout bottomLayout;
    public boolean needsSetup = true;
    public boolean autoPlay = false;

    /**
     * A remote path gets a frame-grab query appended that asks for the frame at offset 1 as webp.
     * Local paths and content URIs are returned unchanged.
     */
    private String getThumbnailUrl(String url) {
        if (url.startsWith("http") || url.startsWith("https")) {
            return url + "?vframe/jpg/offset/1/format/webp";
        } else {
            return url;
        }
    }

    private VideoView getVideoView() {
        // Returns null before views exist or after releaseVideo emptied the container. The
        // container lookup is done lazily here.
        if (helper == null) {
            return null;
        }
        if (videoContainer == null) {
            videoContainer = helper.getView(R.id.fl_video);
        }
        if (videoContainer.getChildCount() == 0) {
            return null;
        }
        return (VideoView) videoContainer.getChildAt(0);
    }

    public static VideoPreviewFragment newInstance(String videoPath, boolean showProgress, boolean isPlay) {
        Bundle bundle = new Bundle();
        bundle.putString("path", videoPath);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putBoolean("isPlay", isPlay);
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setVideoSource(VideoView videoView, String path) {
        Uri uri = StorageDirs.findVideoUri(MartianApp.getInstance(), path);
        // Uses the MediaStore Uri only when scoped storage is on and the path resolves; otherwise
        // the raw path or URL is passed on.
        if (MediaStoreHelper.isScopedStorageEnabled() && uri != null) {
            videoView.playUri(getActivity(), uri);
        } else {
            videoView.playUrl(path);
        }
    }

    private void loadCover() {
        // Skips work once the base class reports the page as loaded.
        if (this.loaded) {
            return;
        }
        String thumbnailUrl = getThumbnailUrl(path);
        Object thumbnail;
        // Source precedence: a content URI is parsed, then a MediaStore lookup is tried, and if
        // that returns null the thumbnail URL string is loaded.
        if (FileUtil.isContentUri(thumbnailUrl)) {
            thumbnail = Uri.parse(thumbnailUrl);
        } else {
            thumbnail = StorageDirs.findVideoUri(MartianApp.getInstance(), thumbnailUrl);
        }
        Glide.with(this)
                .asBitmap()
                .load(thumbnail == null ? getThumbnailUrl(path) : thumbnail)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // The cover fills the screen width and keeps the bitmap's aspect. For
                        // example, a 1280x720 frame on a 1080-wide screen gives 1080*720/1280 =
                        // 607 px high after integer division. The -1 passed to addRule is
                        // RelativeLayout.TRUE.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                                ScreenUtils.getScreenWidth() * resource.getHeight() / resource.getWidth());
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        coverImage.setLayoutParams(lp);
                        coverImage.setImageBitmap(resource);

                    }
                });
    }

    /**
     * Static setters return the value they stored so they can be used inside expressions.
     */
    public static long setDuration(VideoPreviewFragment me, long duration) {
        me.duration = duration;
        return duration;
    }

    public static String getPath(VideoPreviewFragment me) {
        return me.path;
    }

    public static boolean isShowProgress(VideoPreviewFragment me) {
        return me.showProgress;
    }

    public static float getProgressRatio(VideoPreviewFragment me) {
        return me.progressRatio;
    }

    public static float setProgressRatio(VideoPreviewFragment me, float progressRatio) {
        me.progressRatio = progressRatio;
        return progressRatio;
    }

    private void bindViews() {
        coverImage = (ImageView) helper.getView(R.id.coverImg);
        pauseImage = (ImageView) helper.getView(R.id.pauseImg);
        videoContainer = (RelativeLayout) helper.getView(R.id.fl_video);
        bottomLayout = (LinearLayout) helper.getView(R.id.bottom_layout);
        smallStateIcon = (ImageView) helper.getView(R.id.small_state);
        currentTimeView = (TextView) helper.getView(R.id.current_time);
        totalTimeView = (TextView) helper.getView(R.id.total_time);
        seekBar = (SeekBar) helper.getView(R.id.seekBar);
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onLazyLoad() {
        // Without a path there is nothing to build a thumbnail from.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        loadCover();
    }

    public VideoView.MainThreadMediaPlayerListener mediaListener;

    @Override
    public void initData() {
        if (getArguments() != null) {
            path = getArguments().getString("path");
            showProgress = getArguments().getBoolean("showProgress");
            autoPlay = getArguments().getBoolean("isPlay");
        }

        // Views are bound before setup because setup and the listeners write to them directly.
        bindViews();
        bottomLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // setup clears needsSetup before it can call back into initData, so this cannot recurse.
        if (needsSetup) {
            setup();
        }

    }

    public void setup() {
        // Must be cleared before the initData call below; otherwise initData would call setup
        // again without end.
        needsSetup = false;
        if (videoContainer == null) {
            initData();
        }

        loadCover();

        final VideoView videoView = new VideoView(MartianApp.getInstance(), true);
        videoView.setLoop(false);

        // Clearing first keeps the new view as child 0, which is all getVideoView looks at.
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);

        videoView.setMediaPlayerListener(mediaListener = new VideoView.MainThreadMediaPlayerListener() {

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                // The zero-width guard prevents an integer division by zero when the height is
                // scaled. For example, 1920x1080 on a 1080-wide screen gives 1080*1080/1920 = 607.
                if (width == 0) {
                    return;
                }

                RxUtils.emitTrue(s -> {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    videoView.setLayoutParams(lp);

                });
            }

            @Override
            public void onBufferingUpdateMainThread(int progress) {

            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                // On any player error the player is released; the view stays in the container.
                RxUtils.emitTrueDefault(s -> videoView.releasePlayer());
            }

            @Override
            public void onVideoPlayTimeChanged(long playTime) {
                // A zero duration would divide by zero in the percentage below.
                if (videoView.getDuration() == 0) {
                    return;
                }
                setDuration(VideoPreviewFragment.this, videoView.getDuration());
                // Progress is 0–100 of the duration; 30000 ms of 120000 gives 25. setProgress
                // fires onProgressChanged, which refreshes progressRatio and the current-time
                // text.
                seekBar.setProgress((int) (100 * playTime / videoView.getDuration()));
                totalTimeView.setText(DateUtils.formatDurationClock((int) videoView.getDuration()));
                currentTimeView.setText(DateUtils.formatDurationClock((int) playTime));
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.error("on video completion");
                // Completion removes the view, so the next togglePlayback goes through
                // createVideoView and starts from a fresh player.
                releaseVideo();
                pauseImage.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(isShowProgress(VideoPreviewFragment.this) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onVideoPreparedMainThread() {
                Logger.error("video prepared = " + getPath(VideoPreviewFragment.this));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ratio is progress/100; progress 40 on a 120000 ms video shows 48000 ms as
                // the current time. The setProgress below repeats the same value, so it raises no
                // further change.
                setProgressRatio(VideoPreviewFragment.this, (float) progress / 100f);
                VideoView current = getVideoView();
                if (current == null) {
                    return;
                }
                setDuration(VideoPreviewFragment.this, current.getDuration());
                currentTimeView.setText(DateUtils.formatDurationClock((int) (current.getDuration() * getProgressRatio(VideoPreviewFragment.this))));
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VideoView current = getVideoView();
                if (current != null) {
                    // Seeks to ratio times duration, then toggles. A paused video restarts with a
                    // new source, while a playing one is paused.
                    current.seekTo((long) (current.getDuration() * getProgressRatio(VideoPreviewFragment.this)));
                }
                togglePlayback();
            }
        });

        // Auto-play happens only when the page is visible to the user and the argument allowed it.
        if (getUserVisibleHint() && autoPlay) {
            togglePlayback();
        }


    }

    @Override
    public void onFragmentPause() {
        if (getVideoView() == null) {
            return;
        }
        // Leaving the page tears the player down completely instead of pausing it, and the pause
        // icon is left visible.
        releaseVideo();
        pauseImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentStop() {
        if (getVideoView() == null) {
            return;
        }
        releaseVideo();
        pauseImage.setVisibility(View.VISIBLE);
    }

    public boolean isPlayingVideo() {
        // isPlaying is reported only while a VideoView exists, because releaseVideo does not reset
        // the flag.
        if (getVideoView() == null) {
            return false;
        }
        return isPlaying;
    }

    public void togglePlayback() {
        VideoView videoView = getVideoView();
        // After a release the container is empty, so a new view and listener are built before
        // playback.
        if (videoView == null) {
            videoView = createVideoView();
        }
        // Pausing keeps the player in the container and shows the cover, the pause icon and, if
        // enabled, the progress bar.
        if (videoView.isPlaying()) {
            videoView.pause();
            isPlaying = false;
            coverImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.VISIBLE);
            if (showProgress) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        isPlaying = true;
        coverImage.setVisibility(View.INVISIBLE);
        // Starting always assigns the source again instead of resuming; cover, pause icon and
        // bottom bar are hidden while playing.
        setVideoSource(videoView, path);

        pauseImage.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the player like setup, but this listener does not move the seek bar, and the seek
     * bar listener from setup is not replaced. It returns with the pause icon shown;
     * togglePlayback hides it once playback starts.
     */
    public VideoView createVideoView() {
        needsSetup = false;
        if (videoContainer == null) {
            initData();
        }

        loadCover();

        final VideoView videoView = new VideoView(MartianApp.getInstance(), true);
        videoView.setLoop(false);

        videoContainer.removeAllViews();
        videoContainer.addView(videoView);

        videoView.setMediaPlayerListener(mediaListener = new VideoView.MainThreadMediaPlayerListener() {

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                if (width == 0) {
                    return;
                }

                // Same aspect sizing as in setup: screen width times height over width, guarded
                // above against a zero width.
                RxUtils.emitTrue(s -> {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    videoView.setLayoutParams(lp);

                });
            }

            @Override
            public void onBufferingUpdateMainThread(int progress) {

            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                RxUtils.emitTrueDefault(s -> videoView.releasePlayer());
            }

            @Override
            public void onVideoPlayTimeChanged(long playTime) {
                // Without a known duration the time texts are left as they are.
                if (videoView.getDuration() == 0) {
                    return;
                }
                setDuration(VideoPreviewFragment.this, videoView.getDuration());
                totalTimeView.setText(DateUtils.formatDurationClock((int) videoView.getDuration()));
                currentTimeView.setText(DateUtils.formatDurationClock((int) playTime));
            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.error("on video completion");
                releaseVideo();
                pauseImage.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(isShowProgress(VideoPreviewFragment.this) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onVideoPreparedMainThread() {
            }
        });
        pauseImage.setVisibility(View.VISIBLE);
        return videoView;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void releaseVideo() {
        try {
            // Stops before removing so the detached view is not left playing. Any exception,
            // including a videoContainer that was never bound, is swallowed.
            if (getVideoView() != null) {
                getVideoView().stop();
            }

            videoContainer.removeAllViews();
            // Only the field is cleared; the listener stays set on the removed view.
            if (mediaListener != null) {
                mediaListener = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
