/*
 * Plays video from a URL or content Uri into this texture view through an IjkMediaPlayer and
 * reports playback events to one MainThreadMediaPlayerListener. A player is created in every
 * constructor, and ensurePlayer rebuilds or detaches it before most operations. When the texture
 * becomes available, it is wrapped in a Surface and handed to the player. Starting playback goes
 * through playUrl or playUri and then prepareAsync, and onPrepared starts the player and a 500 ms
 * progress timer. Completion, error, stop and detach all stop that timer. Touches are routed
 * through a GestureDetector to the click, double-click and long-click listeners stored on this
 * view.
 */
package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.camera.dictionary.MediaPlayerHolder;
import app.rx.consumer.ConsumerObserver;
import cn.talvafen.lib.sensetime.view.ScalableTextureView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放VideoView，使用ijkPlayer
 *
 */

public class VideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {
    public IjkMediaPlayer player;
    public SurfaceTexture surfaceTexture;
    /**
     * Surface wrapping surfaceTexture that the player draws into; it is kept so it can be released
     * once a newer Surface replaces it.
     */
    private Surface videoSurface;
    public MainThreadMediaPlayerListener mediaPlayerListener;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public VideoView.OnDoubleClickListener doubleClickListener;
    /**
     * Holds only the progress-timer observer, so clearing it in stopProgressTimer is what ends the
     * periodic position updates.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Guards against a second interval timer being started while one is already running.
     */
    public boolean progressTimerRunning;
    public GestureDetector gestureDetector;
    public boolean isPause;
    /**
     * Chooses createPlayer over obtainPlayer in initPlayer; only the two-argument constructor sets
     * it before init, and setSingletonMedia only affects later initPlayer calls.
     */
    public boolean singletonMedia;
    /**
     * Single taps are reported only once the double-tap timeout passes, so a double tap never also
     * fires the click listener; long press fires even when the view is disabled or not clickable.
     */
    public GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            if (null != doubleClickListener && isClickable()) {
                doubleClickListener.onDoubleClick(VideoView.this, e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (longClickListener != null) {
                longClickListener.onLongClick(VideoView.this);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            if (clickListener != null && isClickable()) {
                clickListener.onClick(VideoView.this);
            }
            return true;
        }
    };

    public VideoView(Context context, boolean isSingletonMedia) {
        super(context);
        singletonMedia = isSingletonMedia;
        init();
    }

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 开始进度计量
     */
    private boolean startProgressTimer() {
        if (progressTimerRunning) {
            return false;
        }
        progressTimerRunning = true;

        ConsumerObserver<Long> observer = new ConsumerObserver<Long>() {
            @Override
            public void onNext(Long i) {
                super.onNext(i);
                dispatchProgress();
            }
        };
        Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptions.add(observer);
        return true;
    }

    /**
     * 停止计量
     */
    private void stopProgressTimer() {
        progressTimerRunning = false;
        subscriptions.clear();
    }

    /**
     * Gets the player ready for use. With no player it creates one, and with no texture it
     * detaches the player's surface. Before API 26 it keeps the current player, because
     * SurfaceTexture.isReleased exists only from Android O. From API 26 it builds a new player
     * only if the stored texture has been released.
     */
    private void ensurePlayer() {
        if (player == null) {
            initPlayer();
        } else {
            if (surfaceTexture == null) {
                player.setSurface(null);
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !surfaceTexture.isReleased()) return;
                initPlayer();
            }
        }
    }

    private void init() {
        // The detector must exist before any touch arrives, because onTouchEvent calls it without
        // a null check.
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
        setScaleType(ScaleType.FILL);
        // Uses super so this view itself receives the texture callbacks that attach the player's
        // surface.
        super.setSurfaceTextureListener(this);

        initPlayer();
    }

    private void dispatchError(int what, int extra) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onErrorMainThread(what, extra);
        }
    }

    private void dispatchProgress() {
        if (mediaPlayerListener != null) {
            // Position is in milliseconds and is read on the main thread, where the timer delivers
            // its ticks.
            mediaPlayerListener.onVideoPlayTimeChanged(player.getCurrentPosition());
        }
    }

    private void dispatchCompletion() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoCompletionMainThread();
        }
    }

    private void dispatchPrepared() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoPreparedMainThread();
        }
    }

    private void dispatchVideoSize(int width, int height) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoSizeChangedMainThread(width, height);
        }
    }

    private void dispatchStopped() {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoStoppedMainThread();
        }
    }

    public void start() {
        ensurePlayer();
        isPause = false;
        player.start();
    }

    /**
     * Stops the timer before the player so no progress tick reads a stopped player. The data
     * source is then replaced through setDataSource, which ignores any exception the player
     * throws, and the listener is told playback stopped.
     */
    public void stop() {
        ensurePlayer();
        stopProgressTimer();
        player.stop();
        setDataSource("");
        dispatchStopped();
    }

    /**
     * 获取当前位置
     *
     * @return 毫秒数
     */
    public long getCurrentPosition() {
        // Returns 0 instead of failing when no player exists.
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * 获取视频时长
     *
     * @return 毫秒数
     */
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void releaseSurface() {
        surfaceTexture = null;
    }

    /**
     * Each new player gets the decoder options, looping on, the screen kept on during playback,
     * and this view as every player callback, so looping stays on until setLoop changes it.
     */
    public void initPlayer() {
        if (singletonMedia) {
            player = MediaPlayerHolder.createPlayer();
        } else {
            player = MediaPlayerHolder.obtainPlayer();
        }
        applyPlayerOptions();
        player.setLooping(true);
        player.setScreenOnWhilePlaying(true);

        setPlayerListeners();
    }

    /** This view's player callbacks, set on a new player and again after resetPlayer drops them. */
    private void setPlayerListeners() {
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
    }

    /** The player options, applied to a new player and again after a reset clears them. */
    private void applyPlayerOptions() {
        // Options are set before any data source, because reset clears them and playUrl applies
        // them again right after reset.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
    }

    public boolean isPaused() {
        return isPause;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        dispatchCompletion();
        // The listener hears of completion before the timer stops.
        stopProgressTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressTimer();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        dispatchError(what, extra);
        stopProgressTimer();
        // Returning false means this view does not claim the error as handled; the listener has
        // already been told.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The listener's prepared callback means the first video frame was rendered, not that the
        // player finished preparing.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            dispatchPrepared();
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Preparation, started by prepareAsync in playUrl or playUri, leads straight into playback
        // without waiting for start().
        player.start();
        startProgressTimer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first available texture is adopted; a later one is ignored until releaseSurface
        // clears the stored texture.
        if (surfaceTexture != null) return;
        surfaceTexture = surface;
        ensurePlayer();
        Surface previous = videoSurface;
        videoSurface = new Surface(surface);
        player.setSurface(videoSurface);
        // The old Surface is released only after the player switches to the new one, so the player
        // never holds a released Surface.
        if (previous != null) previous.release();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the detector sees the whole gesture; taps reach listeners
        // only through the gesture callbacks.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // A zero width or height leaves the content size unchanged, but the listener still gets
        // it. For example, 1920 by 1080 sets the content size and resizes the texture for FILL
        // scaling.
        if (width != 0 && height != 0) {
            setContentWidth(width);
            setContentHeight(height);
            updateTextureViewSize();
        }
        dispatchVideoSize(width, height);
    }

    public void setDataSource(String uri) {
        ensurePlayer();
        try {
            player.setDataSource(uri);
        } catch (Exception e) {
        }
    }

    public void setLoop(boolean loop) {
        player.setLooping(loop);
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.mediaPlayerListener = listener;
    }

    /**
     * The listener is also kept here because the gesture detector, not View's own click handling,
     * invokes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener l) {
        doubleClickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        longClickListener = l;
    }

    public void setSingletonMedia(boolean singletonMedia) {
        this.singletonMedia = singletonMedia;
    }

    public void setVolume(float v1, float v2) {
        if (player != null) {
            player.setVolume(v1, v2);
        }
    }

    public void pause() {
        // The flag is set before the null check, so isPaused reports true even when there was no
        // player to pause.
        isPause = true;
        if (player == null) return;
        player.pause();
    }

    public void playUri(Context context, Uri uri) {
        if (uri == null) return;
        // Content Uris are passed to the player with the context and prepared at once, skipping
        // playUrl's same-source and reset handling; every other scheme goes through playUrl as a
        // string.
        if ("content".equals(uri.getScheme())) {
            isPause = false;
            ensurePlayer();
            try {
                player.setDataSource(context, uri);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            playUrl(uri.toString());
        }
    }

    public void playUrl(String uri) {
        isPause = false;
        // An empty or null URL clears the paused flag but plays nothing.
        if (TextUtils.isEmpty(uri)) return;
        String url = uri;
        ensurePlayer();
        try {
            // Replaying the current source only resumes it and restarts the timer if it is not
            // playing, with no new prepare.
            if (url.equals(player.getDataSource())) {
                if (!player.isPlaying()) {
                    player.start();
                    startProgressTimer();
                }
                return;
            }
            // Switching sources resets the player. Looping and options are restored afterwards,
            // and the Surface is reattached only while a texture is held.
            if (player.getDataSource() != null) {
                boolean looping = player.isLooping();
                stopProgressTimer();
                player.reset();
                applyPlayerOptions();
                player.setLooping(looping);
                player.setSurface(surfaceTexture == null ? null : videoSurface);
            }
            setDataSource(url);
            // Playback then starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetPlayer() {
        ensurePlayer();
        isPause = false;
        player.stop();
        player.reset();
        // The stopped video's callbacks are dropped and this view's are registered again, so the
        // next playUrl is told when it is prepared and starts.
        player.resetListeners();
        setPlayerListeners();
    }

    /**
     * Leaves the player object in place but stopped, reset, without listeners and without a
     * surface. Later calls reuse it, and callbacks return only when resetPlayer or initPlayer
     * registers them again.
     */
    public void releasePlayer() {
        ensurePlayer();
        player.stop();
        player.reset();
        player.resetListeners();
        player.setSurface(null);
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    /**
     * Receives the events dispatched by this view: progress from the main-thread timer, and
     * prepared, completion, stop, error and size from the player callbacks or stop().
     */
    public interface MainThreadMediaPlayerListener {
        /**
         * 视频播放时间改变
         *
         * @param time time
         */
        void onVideoPlayTimeChanged(long time);

        /**
         * 视频准备好
         */
        void onVideoPreparedMainThread();

        /**
         * 播放完成
         */
        void onVideoCompletionMainThread();

        /**
         * 停止播放
         */
        void onVideoStoppedMainThread();

        /**
         * 异常
         */
        void onErrorMainThread(int what, int extra);

        /**
         * 缓存更新
         * @param percent percent
         */
        void onBufferingUpdateMainThread(int percent);

        /**
         * 视频大小改变
         * @param widthMainThread widthMainThread
         * @param heightMainThread heightMainThread
         */
        void onVideoSizeChangedMainThread(int widthMainThread, int heightMainThread);
    }

    public interface OnDoubleClickListener {
        boolean onDoubleClick(VideoView view, MotionEvent event);
    }
}
