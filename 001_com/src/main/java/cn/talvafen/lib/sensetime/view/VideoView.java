/*
 * Plays video into a scalable TextureView through an IjkMediaPlayer, passes player events to one
 * MainThreadMediaPlayerListener, and routes taps, double taps and long presses through a
 * GestureDetector. Three pieces of state work together: the player, the SurfaceTexture taken from
 * the view, and the Surface that wraps it. Most public operations call ensureSurface first, which
 * rebuilds the player or the wrapper when one is missing. After preparation, a 500 ms RxJava
 * interval reports the play position until completion, error, release or detach; singletonMedia
 * switches to the factory's shared player and stops this view from releasing it.
 */
package cn.talvafen.lib.sensetime.view;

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

import cn.talvafen.lib.basic.app.MartianApp;

import app.rx.consumer.ConsumerObserver;
import app.media.model.MediaPlayerFactory;
import app.media.model.source.ResourceDataSource;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {
    private IjkMediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    private Surface playerSurface;
    private MainThreadMediaPlayerListener mainThreadListener;
    private OnDoubleClickListener doubleClickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    /**
     * pause sets this, and play and each load clear it; onPrepared checks it to decide whether to
     * start playback.
     */
    private boolean paused = false;
    /**
     * When true the player comes from createSingletonPlayer and this view only stops and resets
     * it, never releases it.
     */
    private boolean singletonMedia = false;
    /**
     * Guards startProgressTimer so repeated prepares or resumes never stack a second interval.
     */
    private boolean progressTimerRunning;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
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

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            if (doubleClickListener != null && isClickable()) {
                doubleClickListener.onDoubleClick(VideoView.this, e);
            }
            return true;
        }

        // Unlike the two tap callbacks, a long press is reported even while the view is disabled.
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (longClickListener != null) {
                longClickListener.onLongClick(VideoView.this);
            }
        }
    };

    private GestureDetector gestureDetector;

    public VideoView(Context context) {
        super(context);
        initView();
    }

    public VideoView(Context context, boolean singletonMedia) {
        super(context);
        this.singletonMedia = singletonMedia;
        initView();
    }


    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Holds the running interval's subscription; clear disposes it but leaves the container usable
     * for the next start.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 每500毫秒在主线程回调一次播放进度
     */
    private boolean startProgressTimer() {
        // Returns false when an interval is already running. The observer is added to disposables,
        // so it must itself be a Disposable, and clearing that container is the only way the ticks
        // end. With delay 0 the first position is sent at once and then every 500 ms on the main
        // thread.
        if (progressTimerRunning) {
            return false;
        }
        progressTimerRunning = true;
        ConsumerObserver<Long> observable = new ConsumerObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                notifyPlayTimeChanged();
            }
        };
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observable);
        disposables.add(observable);
        return true;
    }

    private void stopProgressTimer() {
        progressTimerRunning = false;
        disposables.clear();
    }

    /**
     * A null player is rebuilt and a missing SurfaceTexture detaches any output. On API 26+ a
     * released texture is replaced by the view's current one, and a fresh player is built after
     * the old one is released (non-singleton only). A Surface is created only when none exists, so
     * repeated calls do not pile up wrappers.
     */
    private void ensureSurface() {
        if (mediaPlayer == null) {
            initPlayer();
        } else if (surfaceTexture == null) {
            mediaPlayer.setSurface(null);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && surfaceTexture.isReleased()) {
                if (!singletonMedia) {
                    mediaPlayer.release();
                }
                releasePlayerSurface();
                surfaceTexture = getSurfaceTexture();
                initPlayer();
            }
        }
        if (surfaceTexture != null && playerSurface == null) {
            playerSurface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(playerSurface);
        }
    }

    private void releasePlayerSurface() {
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
    }

    /**
     * Every callback points at this view; resetPlayer and clearPlayer run this again after
     * resetListeners drops them.
     */
    private void setPlayerListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * The player is built during construction, so it exists until release() on a non-singleton
     * view.
     */
    private void initView() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        setScaleType(ScaleType.FILL);
        super.setSurfaceTextureListener(this);
        initPlayer();
    }

    private void notifyError(int what, int extra) {
        if (mainThreadListener != null) {
            mainThreadListener.onErrorMainThread(what, extra);
        }
    }

    /**
     * Runs on the main thread from the progress interval and reads the position straight from the
     * player.
     */
    private void notifyPlayTimeChanged() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
        }
    }

    private void notifyCompletion() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoCompletionMainThread();
        }
    }

    private void notifyPrepared() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoPreparedMainThread();
        }
    }

    private void notifyVideoSizeChanged(int width, int height) {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoSizeChangedMainThread(width, height);
        }
    }

    private void notifyStopped() {
        if (mainThreadListener != null) {
            mainThreadListener.onVideoStoppedMainThread();
        }
    }

    /**
     * Uses mediaPlayer without ensureSurface, so a player must exist; after release() on a
     * non-singleton view this throws NullPointerException until another call rebuilds the player.
     */
    public void seekTo(long time) {
        mediaPlayer.seekTo(time);
    }

    public void play() {
        ensureSurface();
        paused = false;
        mediaPlayer.start();
    }

    /**
     * ensureSurface runs first, so a second release on a non-singleton view builds a new player
     * and then releases it. The timer stops before the player is nulled, so no tick reads a
     * released player.
     */
    public void release() {
        ensureSurface();
        stopProgressTimer();
        mediaPlayer.stop();
        setDataSource("");
        notifyStopped();
        if (!singletonMedia) {
            mediaPlayer.release();
            mediaPlayer = null;
            releasePlayerSurface();
        }
    }

    public long getCurrentPostion() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Detaches the player, releases both the Surface wrapper and the SurfaceTexture and forgets
     * the texture, so the next onSurfaceTextureAvailable is adopted again.
     */
    public void clearSurface() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        releasePlayerSurface();
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
    }

    /**
     * Overwrites mediaPlayer; callers replacing a live player release it first, as ensureSurface
     * does. The options turn on MediaCodec decoding with auto-rotation and accurate seeking, and
     * looping stays on until setLoop changes it.
     */
    public void initPlayer() {
        if (singletonMedia) {
            mediaPlayer = MediaPlayerFactory.createSingletonPlayer();
        } else {
            mediaPlayer = MediaPlayerFactory.createPlayer();
        }
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mediaPlayer.setLooping(true);
        // try to keepscreenOn
        mediaPlayer.setScreenOnWhilePlaying(true);
        // set the listeners
        setPlayerListeners();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Position updates stop here; setVideoUrl with the same URL restarts them when it resumes
        // playback.
        notifyCompletion();
        stopProgressTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressTimer();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        notifyError(what, extra);
        stopProgressTimer();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Listeners hear "prepared" when the first frame renders, not in onPrepared, so the signal
        // comes once playback is visible.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            notifyPrepared();
        }
        return false;
    }


    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as preparation finishes, unless pause was called meanwhile.
        if (!paused) {
            mediaPlayer.start();
        }
        // The timer starts even when paused, so position ticks keep coming while playback waits.
        startProgressTimer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first texture is adopted; later ones are ignored until clearSurface nulls the
        // field.
        if (surfaceTexture != null) {
            return;
        }
        surfaceTexture = surface;
        ensureSurface();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 返回false，TextureView不释放该SurfaceTexture
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector and is consumed, so clicks arrive only through the
        // gesture callbacks.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // A zero dimension skips resizing the view, but the listener still receives the raw size.
        if (width != 0 && height != 0) {
            setContentWidth(width);
            setContentHeight(height);
            updateTextureViewSize();
        }
        notifyVideoSizeChanged(width, height);
    }


    public void pause() {
        // Recorded even with no player, so a later onPrepared will not start playback.
        paused = true;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    public void setAndroidResourceUri(Uri uri) {
        if (uri == null) {
            return;
        }
        // Only android.resource URIs are handled; any other URI returns with no effect, and load
        // errors are dropped.
        if ("android.resource".equals(uri.getScheme())) {
            ResourceDataSource resourceDataSource = ResourceDataSource.fromUri(MartianApp.getInstance(), uri);
            paused = false;
            ensureSurface();
            try {
                mediaPlayer.setDataSource(resourceDataSource);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public void setDataSource(String path) {
        String absolutePath = path;
        ensureSurface();
        try {
            // Errors are swallowed and nothing is prepared here; setVideoUrl follows this with
            // prepareAsync.
            mediaPlayer.setDataSource(absolutePath);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Like seekTo, this needs an existing player.
     */
    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener mainThreadListener) {
        this.mainThreadListener = mainThreadListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Kept as a field because onTouchEvent bypasses View's click dispatch and the gesture
        // listener calls it directly.
        super.setOnClickListener(onClickListener);
        clickListener = onClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        super.setOnLongClickListener(onLongClickListener);
        longClickListener = onLongClickListener;
    }

    /**
     * Indicate if this is a singleton media.
     */
    public void setSingletonMedia(boolean singletonMedia) {
        this.singletonMedia = singletonMedia;
    }

    public void setVideoUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        // Content URIs go to the player with the given Context; every other scheme is passed on as
        // a string.
        if ("content".equals(uri.getScheme())) {
            paused = false;
            ensureSurface();
            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVideoUrl(uri.toString());
        }
    }

    public void setVideoUrl(String url) {
        paused = false;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: calling again with the URL already loaded while it is paused resumes from the
        // current position and restarts the timer. A different URL resets the player, loads it and
        // prepares asynchronously, and onPrepared then starts it.
        String strUrl = url;
        ensureSurface();
        try {
            if (strUrl.equals(mediaPlayer.getDataSource())) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    startProgressTimer();
                }
            } else {
                mediaPlayer.reset();
                setDataSource(strUrl);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Returns the player to idle with this view's callbacks attached again and keeps the surface,
     * so a new source can be loaded right away.
     */
    public void resetPlayer() {
        ensureSurface();
        paused = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        setPlayerListeners();
    }

    /**
     * Like resetPlayer, but it also detaches the output and frees the Surface wrapper while
     * keeping the SurfaceTexture, so the next ensureSurface wraps it again; paused is left as it
     * was.
     */
    public void clearPlayer() {
        ensureSurface();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        setPlayerListeners();
        mediaPlayer.setSurface(null);
        releasePlayerSurface();
    }

    /**
     * Called through the notify helpers; onVideoPlayTimeChanged arrives on the main thread every
     * 500 ms while the timer runs.
     */
    public interface MainThreadMediaPlayerListener {
        void onErrorMainThread(int what, int extra);

        void onVideoCompletionMainThread();

        void onVideoPlayTimeChanged(long time);

        void onVideoPreparedMainThread();

        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoStoppedMainThread();

        void onBufferingUpdateMainThread(int percent);
    }

    public interface OnDoubleClickListener {

        boolean onDoubleClick(VideoView view, MotionEvent motionEvent);
    }
}
