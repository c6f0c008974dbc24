/*
 * A fragment that previews one video from a path or URL: it shows a cover bitmap, puts a VideoView
 * into a container, and overlays a play/pause button, a progress bar and a volume slider that hide
 * themselves. The container is the shared state: startPlayer and createVideoView each empty it and
 * add a fresh VideoView as its only child, and getVideoView reads child 0 back, so an empty
 * container means "no player". startPlayback chooses between a MediaStore Uri and the raw path.
 * onPause releases the player by emptying the container, and onResume builds a new one and plays
 * again. A Handler-driven countdown hides the controls, and each interaction resets it to 3.
 */
package app.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.talvafen.android.lib.common.view.VideoView;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.mediagallery.R;
import com.cynevel.android.middleware.base.LazyFragment;

import androidx.annotation.NonNull;

import app.glide.ext.Glide2;
import com.bumptech.glide.request.target.SimpleTarget;
import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;
import app.mvp.BasePresenter;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;
import app.log.Logger;

/**
 * 视频播放类
 */
public class VideoPlayerFragment extends LazyFragment {
    /**
     * Holds the current VideoView as child 0. releasePlayer empties it, after which getVideoView
     * returns null.
     */
    public RelativeLayout videoContainer;
    /**
     * Updated only by the pause button handler. isVideoPlaying reports it only while a VideoView
     * exists.
     */
    public boolean isPlaying;
    /**
     * Listener of the most recently built VideoView. releasePlayer sets it back to null.
     */
    public VideoView.MainThreadMediaPlayerListener mediaListener;
    public SeekBar seekBar, voiceSeekBar;
    public TextView currentTime;
    /**
     * Seek bar progress divided by 100, e.g. 25 gives 0.25. On touch release it is multiplied by
     * the duration to get the seek target.
     */
    public float progressRatio;
    /**
     * Read from the arguments. When false, toggleControls never shows the bottom bar and
     * adjustSeekBarMargin does nothing.
     */
    public boolean showProgress;
    /**
     * Last duration in milliseconds read from the VideoView.
     */
    public long duration;
    public String path;
    /**
     * True while the user drags the progress bar, so play-time callbacks leave the thumb alone
     * until the drag ends.
     */
    public boolean seeking;
    public ConstraintLayout bottomLayout;
    public AudioManager audioManager;
    public ImageView stateButton;
    public TextView soundText;
    public View soundLayout;
    /**
     * 隐藏操作条的handler
     */
    public Handler handler = new Handler();
    /**
     * 隐藏VideoView控制的runnable
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // One tick per run. Starting from 3, the immediate post takes it to 2, one second
            // later to 1, and at two seconds to 0, so the controls hide about two seconds after
            // the last interaction.
            hideCountdown--;
            if (hideCountdown <= 0) {
                pauseButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                soundLayout.setVisibility(View.GONE);
                adjustSeekBarMargin(true);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Ticks left before the controls hide. Dragging the volume slider resets it, so a chain that
     * is already running restarts its count, but the reset does not post a new chain.
     */
    public int hideCountdown = 3;
    public ImageView pauseButton;
    public ImageView coverImg;

    /**
     * Cleared by startPlayer and createVideoView before they call initViewsAndEvents, so that call
     * does not start a second player and recurse back into them.
     */
    public boolean autoStart = true;
    /**
     * Binds every view field from viewHolder, so it must run before any method that touches those
     * fields.
     */
    public void initViews() {
        coverImg = viewHolder.getView(R.id.coverImg);
        pauseButton = viewHolder.getView(R.id.pauseImg);
        videoContainer = viewHolder.getView(R.id.fl_video);
        bottomLayout = viewHolder.getView(R.id.bottom_layout);
        stateButton = viewHolder.getView(R.id.small_state);
        currentTime = viewHolder.getView(R.id.current_time);
        seekBar = viewHolder.getView(R.id.seekBar);
        voiceSeekBar = viewHolder.getView(R.id.seekBarVoice);
        soundLayout = viewHolder.getView(R.id.soundLayout);
        soundText = viewHolder.getView(R.id.sound);
        bindClick(R.id.click_view, v -> toggleControls());
        /**
         * 视频播放状态控制
         */
        pauseButton.setOnClickListener(v -> {
            // If a player exists, this toggles pause or play on it. Otherwise it builds one and
            // starts the path.
            VideoView videoView = getVideoView();
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    isPlaying = false;
                    pauseButton.setImageResource(R.drawable.icon_player_big);
                } else {
                    isPlaying = true;
                    coverImg.setVisibility(View.INVISIBLE);
                    startPlayback(videoView, path);
                    pauseButton.setImageResource(R.drawable.icon_video_player);
                }
            } else {
                startPlayback(createVideoView(), path);
            }
            // The old callback is removed before posting, so only one countdown chain runs at a
            // time.
            hideCountdown = 3;
            handler.removeCallbacks(hideRunnable);
            handler.post(hideRunnable);
        });
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Logger.e("current voice = " + current);
            Logger.e("max voice = " + maxVoice);
            // Maps the stream volume to 0..100, e.g. 7 of 15 gives 46.67, which truncates to 46.
            int process = (int) ((float) current / maxVoice * 100f);
            Logger.e("voice process = " + process);
            voiceSeekBar.setProgress(process);
            soundText.setText(String.valueOf(process));
        }
        // Toggles the volume panel. Each time the panel opens, the slider is read again from the
        // current stream volume.
        stateButton.setOnClickListener(v -> {
            if (soundLayout.getVisibility() == View.VISIBLE) {
                soundLayout.setVisibility(View.GONE);
            } else {
                soundLayout.setVisibility(View.VISIBLE);
                if (audioManager != null) {
                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    Logger.e("current voice = " + current);
                    Logger.e("max voice = " + max);
                    int process = (int) ((float) current / max * 100f);
                    Logger.e("voice process = " + process);
                    voiceSeekBar.setProgress(process);
                    soundText.setText(String.valueOf(process));
                }
            }
        });
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the slider keeps the controls on screen by restarting the hide countdown.
                hideCountdown = 3;
                Logger.e("progress = " + progress);
                if (audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Maps 0..100 back to volume steps, e.g. progress 50 with a max of 15 gives
                    // 7.5, which truncates to 7. Flags 0 asks for no system volume UI. This also
                    // runs when setProgress is called from code.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (progress / 100f * max), 0);
                }
                soundText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 控制层显隐时调整进度条左边距
     */
    private void adjustSeekBarMargin(boolean expand) {
        // Without a progress bar there is no margin to adjust.
        if (!showProgress) {
            return;
        }
        // The left margin is 72dp while the controls are shown and 10dp while they are hidden. The
        // existing params object is changed in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        if (expand) {
            layoutParams.leftMargin = DensityUtils.dp2px(10f);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(72f);
        }
    }

    private String toThumbnailUrl(String path) {
        if (!(path.startsWith("http") || path.startsWith("https"))) {
            return path;
        }
        return path + "?vframe/jpg/offset/1/format/webp";
    }

    /**
     * Returns null before the views exist or when the container is empty. The container is fetched
     * again if the field is still unset, and child 0 is assumed to be a VideoView.
     */
    private VideoView getVideoView() {
        if (viewHolder == null) {
            return null;
        }
        if (videoContainer == null) {
            videoContainer = viewHolder.getView(R.id.fl_video);
        }
        if (videoContainer.getChildCount() == 0) {
            return null;
        }
        return (VideoView) videoContainer.getChildAt(0);
    }
    /**
     * These argument keys are read back in initViewsAndEvents, where "isPlay" becomes
     * playWhenReady.
     */
    public static VideoPlayerFragment newInstance(String path,boolean showProgress,boolean isPlay) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putBoolean("showProgress", showProgress);
        args.putBoolean("isPlay",isPlay);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public boolean isSoundLayoutVisible() {
        // True for both VISIBLE and INVISIBLE.
        return soundLayout.getVisibility() != View.GONE;
    }

    public long getDuration() {
        return duration;
    }
    /**
     * 视频播放完成自动结束，重置UI状态
     */
    private void resetPlaybackUi() {
        // Runs after releasePlayer on completion. The container is then empty, so the next
        // pause-button click builds a new player and starts from the beginning.
        pauseButton.setVisibility(View.VISIBLE);
        pauseButton.setImageResource(R.drawable.icon_player_big);
        coverImg.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        seekBar.setProgress(0);
        currentTime.setText("00:00");
        adjustSeekBarMargin(true);
    }

    private void startPlayback(VideoView videoView, String path) {
        // Uses the MediaStore Uri with the activity only when scoped storage is enabled and a Uri
        // is found. Otherwise the raw path string is played.
        Uri uri = StorageDirs.findVideoUri(MartianApp.getInstance(), path);
        if (MediaStoreHelper.isScopedStorageEnabled() && uri != null) {
            videoView.playUri(getActivity(), uri);
        } else {
            videoView.playUrl(path);
        }
    }

    private void loadCover() {
        // Avoids starting a Glide load for a destroyed fragment.
        if (destroyed) {
            return;
        }
        String thumbnailUrl = toThumbnailUrl(path);
        Object coverPath = thumbnailUrl;
        // A content-URI string is parsed into a Uri. Otherwise a MediaStore Uri is looked up, and
        // the plain string is the fallback.
        if (FileUtil.isContentUri(thumbnailUrl)) {
            coverPath = Uri.parse(thumbnailUrl);
        } else {
            Uri uri = StorageDirs.findVideoUri(MartianApp.getInstance(), thumbnailUrl);
            if (uri != null) {
                coverPath = uri;
            }
        }
        Glide2.with(this)
                .asBitmap()
                .load(coverPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // The cover is screen-wide and its height keeps the bitmap's aspect ratio,
                        // e.g. a 1080px screen and a 1920x1080 bitmap give 1080*1080/1920 = 607.
                        // Multiplying before dividing keeps integer precision.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * resource.getHeight() / resource.getWidth());
                        // -1 equals RelativeLayout.TRUE.
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        coverImg.setLayoutParams(layoutParams);
                        coverImg.setImageBitmap(resource);
                    }
                });
    }
    public boolean isVideoPlaying() {
        if (getVideoView() == null) {
            return false;
        }
        return isPlaying;
    }

    /**
     * 显隐视频播放进度条和暂停状态
     */
    public void toggleControls() {
        // A missing player is built here without starting playback, so the play-state icon below
        // always has a view to query.
        VideoView video = getVideoView();
        if (video == null) {
            video = createVideoView();
        }
        if (pauseButton.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
            soundLayout.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            adjustSeekBarMargin(true);
        } else {
            // The bottom bar appears only when showProgress is set, while the pause button always
            // appears.
            if (showProgress) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            pauseButton.setVisibility(View.VISIBLE);
            // The icon shows the current state: the pause icon while playing, the big play icon
            // otherwise.
            if (video.isPlaying()) {
                pauseButton.setImageResource(R.drawable.icon_video_player);
            } else {
                pauseButton.setImageResource(R.drawable.icon_player_big);
            }
            adjustSeekBarMargin(false);

        }
        hideCountdown = 3;
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
    }
    public VideoView createVideoView() {
        // Builds a player the same way startPlayer does, but it sets no view id and registers no
        // seek bar listener. On prepare it also hides the pause button.
        autoStart = false;
        if (videoContainer == null) {
            initViewsAndEvents();
        }
        loadCover();
        VideoView videoView = new VideoView(MartianApp.getInstance(), true);
        videoView.setLoop(false);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoView.setMediaPlayerListener(mediaListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                //如果获取不到宽度，不再处理
                if (width == 0) {
                    return;
                }
                RxUtils.emitTrue(item -> {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    videoView.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams1 =
                            (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.video_view);

                });

            }

            @Override
            public void onVideoPreparedMainThread() {
                coverImg.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.GONE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.e("on video completion");
                // The player is released first, so the container is empty before the UI is reset.
                releasePlayer();
                resetPlaybackUi();
            }

            @Override
            public void onVideoPlayTimeChanged(long playTimeMs) {
                // A zero duration would divide by zero in the progress calculation.
                if (videoView.getDuration() == 0) {
                    return;
                }
                duration = videoView.getDuration();
                currentTime.setText(DateUtils.formatDurationClock((int) playTimeMs));
                if (!seeking) {
                    // Converts to a percentage, e.g. 30000 ms of 120000 gives 25.
                    seekBar.setProgress((int) (playTimeMs * 100 / videoView.getDuration()));
                }
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {
            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                // Releases the underlying media player, but the VideoView stays in the container.
                RxUtils.emitTrueDefault(item -> {
                    videoView.releasePlayer();
                });

            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImg.setVisibility(View.VISIBLE);
            }
        });
        return videoView;
    }

    public boolean playWhenReady = false;

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void releasePlayer() {
        // The view is stopped, then removed, so getVideoView returns null afterwards. Any
        // exception is printed and swallowed.
        try {
            if (getVideoView() != null) {
                getVideoView().stop();
            }
            videoContainer.removeAllViews();
            if (mediaListener != null) {
                mediaListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_video;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        if (getArguments() != null) {
            path = getArguments().getString("path");
            showProgress = getArguments().getBoolean("showProgress");
            playWhenReady = getArguments().getBoolean("isPlay");
        }
        initViews();
        bottomLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        if (autoStart) {
            startPlayer();
        }
    }
    public void startPlayer() {
        // Cleared before initViewsAndEvents so that call cannot come back into this method.
        autoStart = false;
        if (videoContainer == null) {
            initViewsAndEvents();
        }
        loadCover();
        VideoView videoView = new VideoView(MartianApp.getInstance(), true);
        // Gives the view a fixed id, unlike createVideoView. This builds the player but does not
        // call startPlayback. onResume or the pause button does that.
        videoView.setId(R.id.video_view);
        videoView.setLoop(false);
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoView.setMediaPlayerListener(mediaListener = new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {
                //如果获取不到宽度，不再处理
                if (width == 0) {
                    return;
                }
                RxUtils.emitTrue(item -> {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * height / width);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    videoView.setLayoutParams(layoutParams);
                });

            }

            @Override
            public void onVideoPreparedMainThread() {
                Logger.e("video prepared = " + path);
                coverImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                Logger.e("on video completion");
                releasePlayer();
                resetPlaybackUi();
            }

            @Override
            public void onVideoPlayTimeChanged(long playTimeMs) {
                if (videoView.getDuration() == 0) {
                    return;
                }
                duration = videoView.getDuration();
                if (!seeking) {
                    seekBar.setProgress((int) (playTimeMs * 100 / videoView.getDuration()));
                }
                currentTime.setText(DateUtils.formatDurationClock((int) playTimeMs));
            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {

            }

            @Override
            public void onErrorMainThread(int what, int extra) {
                RxUtils.emitTrueDefault(item -> {
                    videoView.releasePlayer();
                });


            }

            @Override
            public void onVideoStoppedMainThread() {
                coverImg.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic progress changes too. The label previews the target time,
                // e.g. 0.25 of 120000 ms is 30000 ms.
                progressRatio = (float) progress / 100;
                Logger.e("video progress = " + progressRatio);
                VideoView current = getVideoView();
                if (current == null) {
                    return;
                }
                duration = current.getDuration();
                currentTime.setText(DateUtils.formatDurationClock((int) (current.getDuration() * progressRatio)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Play-time callbacks stop moving the thumb while the user drags.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                VideoView current = getVideoView();
                if (current != null) {
                    // The seek happens once, on release, using the last ratio. seeking is then
                    // cleared so the callbacks resume.
                    current.seekTo((long) (current.getDuration() * progressRatio));
                }
                seeking = false;
            }
        });
    }
    @Override
    public void lazyLoad() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        loadCover();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view if it is still playing.
        if (getVideoView() != null) {
            if (getVideoView().isPlaying()) {
                getVideoView().stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getVideoView() == null) {
            return;
        }
        releasePlayer();
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView = getVideoView();
        if (videoView == null) {
            videoView = createVideoView();
        }
        startPlayback(videoView, path);
    }
}
