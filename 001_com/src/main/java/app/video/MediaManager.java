/*
 * Drives a single IjkMediaPlayer from a background HandlerThread and forwards its callbacks to
 * whichever player view is active. requestPrepare queues a message that resets the player or
 * creates one, then reapplies options, a new Surface and listeners. It then sets the data source
 * from the static videoUrl and starts asynchronous preparation. requestStop queues a stop on the
 * same thread. The first SurfaceTexture to become available is kept statically, and later
 * TextureViews are given that texture, so playback keeps one output texture. Player callbacks are
 * re-posted to mainHandler and delivered to PlayerRegistry.getActivePlayer() only when it is not
 * null.
 */
package app.video;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;

import cn.jzvd.JZResizeTextureView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 管理IjkMediaPlayer的播放
 */
public class MediaManager implements
        TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    public static final String TAG = "jZMediaManager";
    public static final int MSG_STOP = 2;
    public static final int STATE_IDLE = 0;
    /**
     * Kept after the first onSurfaceTextureAvailable and reused as the texture of every later
     * textureView, so the decoder output stays on one texture.
     */
    public static SurfaceTexture surfaceTexture; //管理唯一的surfaceTexture
    public static JZResizeTextureView textureView;//管理唯一的textureView
    public static String videoUrl; //当前播放视频的地址
    public static boolean looping = false;//是否循环播放
    public static Map<String, String> requestHeaders;

    /**
     * Created on the first prepare and reused afterwards; releaseMediaPlayer nulls it, so the next
     * prepare creates a fresh one.
     */
    public IjkMediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Written by onVideoSizeChanged and zeroed at the start of each prepare; getVideoSize treats
     * either value being 0 as unknown.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    //这个线程用于准备视频，防止阻塞下面的线程
    public HandlerThread handlerThread; //处理加载视频的线程
    public MessageHandler messageHandler; //handlerThread的Handler
    /**
     * Built with the constructing thread's looper, so callbacks land on the main thread only if
     * the first getInstance call is made there.
     */
    public Handler mainHandler; //运行在主线程的handler，用于发送一些消息到主线程

    public static MediaManager instance;
    public static boolean isFullscreenMode = false;
    public static boolean muted;

    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases run on handlerThread one message at a time, so a stop queued after a
            // prepare runs after it.
            switch (msg.what) {
                case STATE_IDLE: {
                    try {
                        // Cleared so that getVideoSize returns null until the new video reports
                        // its size.
                        videoWidth = 0;
                        videoHeight = 0;
                        resetPlayerInstance(MediaManager.this);
                        // Runs after the reset because resetListeners would otherwise drop the
                        // listeners that this step attaches.
                        configurePlayerInstance(MediaManager.this);

                        mediaPlayer.setDataSource(videoUrl);
                        // Returns at once; onPrepared arrives later through the listener set in
                        // applyPlayerOptions.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures from creation, configuration or setDataSource go down the same
                        // path as player errors and reach the active view on the main thread.
                        onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                    break;
                }
                case MSG_STOP: {
                    // Does nothing before the first prepare or after releaseMediaPlayer; the
                    // player object is kept for reuse by the next prepare.
                    if (mediaPlayer != null) {
                        IjkMediaPlayer player = mediaPlayer;
                        player.stop();
                        mediaPlayer.reset();
                        mediaPlayer.resetListeners();
                    }
                    break;
                }
            }
        }
    }

    public MediaManager() {
        // Constructing the manager starts a dedicated thread whose looper serves messageHandler.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start(); //开启线程
        messageHandler = new MessageHandler(handlerThread.getLooper()); //创建该线程的handler对象
        mainHandler = new Handler();
    }

    public static void resetPlayerInstance(MediaManager manager) {
        manager.resetPlayer();
    }

    public static void configurePlayerInstance(MediaManager manager) {
        manager.applyPlayerOptions();
    }

    private void resetPlayer() {
        // An existing player is stopped, reset and stripped of its listeners instead of being
        // replaced, so the same instance is reused across videos.
        if (null != mediaPlayer) {
            IjkMediaPlayer player = mediaPlayer;
            player.stop();
            mediaPlayer.reset();
            mediaPlayer.resetListeners();
        } else {
            mediaPlayer = new IjkMediaPlayer();
        }
    }

    /**
     * 配置player
     */
    private void applyPlayerOptions() {
        //硬解码
        mediaPlayer.setOption(4, "mediacodec", 1);
        // Hardware decoding, automatic rotation and accurate seek are set here, before the caller
        // sets the data source.
        mediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(4, "enable-accurate-seek", 1);
        // Volume is zeroed only when muted and not in fullscreen; otherwise this method leaves the
        // volume as it is.
        if (muted && !isFullscreenMode) {
            mediaPlayer.setVolume(0, 0);
        }
        // The previous Surface is released before a new one wraps the static surfaceTexture, which
        // has to be set already; onSurfaceTextureAvailable sets it before requesting a prepare.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The static looping flag is read at each prepare, so a change takes effect with the next
        // video.
        mediaPlayer.setLooping(looping);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Lazily creates the single manager, which also starts its thread; later calls return the same
     * object.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public static void setMuted(boolean muted) {
        MediaManager.muted = muted;
    }

    public Point getVideoSize() {
        // Example: a width of 1280 with a height of 0 gives null, and so do both zeros before any
        // size report.
        if (videoWidth != 0 && videoHeight != 0) {
            return new Point(videoWidth, videoHeight);
        }
        return null;
    }

    /**
     * Only queues a message; the reset, configuration and prepareAsync run on handlerThread.
     */
    public void requestPrepare() {
        Message message = new Message();
        message.what = STATE_IDLE;
        messageHandler.sendMessage(message);
    }

    /**
     * Runs on the caller's thread rather than through messageHandler, and leaves the next prepare
     * to create a new player.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Each forwarding callback below re-posts to mainHandler and skips delivery if PlayerRegistry
     * has no active view when the posted task runs.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().setBufferProgress(i);
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onAutoCompletion();
            }
        });
    }

    /**
     * Returning true reports the error as handled; the view receives the same what and extra codes
     * through its onError.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onError(what, extra);
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onInfo(what, extra);
            }
        });
        return false;
    }

    /**
     * Playback starts here on the callback thread, before the view's onPrepared runs on the main
     * thread.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mediaPlayer.start();
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onPrepared();
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onSeekComplete();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture1, int width, int height) {
        // The first texture is kept and triggers preparation; any later view is given the kept
        // texture instead, so the player's Surface still draws to it.
        if (surfaceTexture == null) {
            surfaceTexture = surfaceTexture1;
            requestPrepare();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returns false while a shared texture is held, so the TextureView does not release it and
        // it can be reattached; returns true only when none is held.
        return MediaManager.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        // Stored before posting, so getVideoSize already sees the new size when the view handles
        // onVideoSizeChanged.
        videoWidth = width;
        videoHeight = height;
        mainHandler.post(() -> {
            if (PlayerRegistry.getActivePlayer() != null) {
                PlayerRegistry.getActivePlayer().onVideoSizeChanged();
            }
        });
    }

    /**
     * Queued behind any pending prepare on handlerThread; the stop halts and resets the player but
     * does not release it.
     */
    public void requestStop() {
        Message message = new Message();
        message.what = MSG_STOP;
        messageHandler.sendMessage(message);
    }
}
