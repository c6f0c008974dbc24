/*
 * Runs one picture-to-video job in the background through a builder-style API: filter, interval,
 * videoBitrate and listener are set, then start() hands the work to a single-thread executor. The
 * worker fills in defaults and picks the path-based or the Uri-based compose call on
 * PictureEngine, depending on which constructor was used. It reports progress, completion or
 * failure through PicTranscodeListener. On both success and failure the engine is released and the
 * executor shut down.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PictureTranscoder {
    public static final String TAG = "PictureTranscoder";
    /**
     * Sentinel for a value left unset; the worker replaces any negative interval or bitrate with a
     * default, while zero is kept as given.
     */
    public static final int NO_SET = -1;
    /**
     * Default bitrate, 4194304 = 4 × 1024 × 1024.
     */
    public static final int DEFAULT_RATE = 4194304;
    public final String imagePath;
    public final String destPath;
    public ExecutorService executorService;
    public PictureEngine engine;
    public GlFilter filter;
    public PicTranscodeListener listener;
    public int interval = NO_SET;
    public int videoRate = NO_SET;
    public Context context;
    public Uri srcUri;
    public Uri dstUri;
    /**
     * Guards against overlapping runs of the same instance.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Reports the failure first, then shuts down the executor; shutdown lets the running task
     * finish but takes no new ones.
     */
    private void notifyListener(Exception exception) {
        if (this.listener != null) {
            listener.onFailed(exception);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    public PictureTranscoder(String imagePath, String destPath) {
        this.imagePath = imagePath;
        this.destPath = destPath;
        this.dstUri = null;
        this.srcUri = null;
    }

    /**
     * Uri form; imagePath stays null, which is what makes start() choose compose2.
     */
    public PictureTranscoder(Context context, Uri srcUri, Uri dstUri) {
        this.imagePath = null;
        this.destPath = null;
        this.srcUri = srcUri;
        this.dstUri = dstUri;
        this.context = context;
    }

    public PictureTranscoder filter(@NonNull GlFilter val) {
        this.filter = val;
        return this;
    }

    public PictureTranscoder interval(int val) {
        this.interval = val;
        return this;
    }

    public PictureTranscoder listener(@NonNull PicTranscodeListener val) {
        this.listener = val;
        return this;
    }

    public PictureTranscoder start() {
        // The started flag is set here and cleared after each run, after the engine is cleared.
        if (!started.compareAndSet(false, true)) {
            // A call while a run is in progress does nothing and returns the same instance.
            return this;
        }
        getExecutorService().execute(() -> {
            engine = new PictureEngine();
            // Forwards each progress value, reading the listener afresh on every call.
            engine.setProgressCallback((val) -> {
                if (this.listener != null) {
                    this.listener.onProcess(val);
                }
            });
            if (filter == null) {
                filter = new GlFilter();
            }
            if (this.videoRate < 0) {
                this.videoRate = DEFAULT_RATE;
            }
            if (this.interval < 0) {
                // An interval of 40 is used when none, or a negative one, was set.
                this.interval = 40;
            }
            try {
                if (this.imagePath != null) {
                    engine.compose(this.imagePath, this.destPath, this.filter, this.interval, this.videoRate);

                } else {
                    engine.compose2(this.context, this.srcUri, this.dstUri, this.filter, this.interval, this.videoRate);
                }
            } catch (Exception e) {
                // The engine is released and cleared before the listener hears of the failure.
                engine.release();
                engine = null;
                if (e instanceof MediaCodec.CodecException) {
                    notifyListener(e);
                    return;
                }
                notifyListener(e);
                return;
            }
            if (this.listener != null) {
                this.listener.onCompleted();
            }
            // On success, onCompleted fires before the executor is shut down and the engine
            // released.
            this.executorService.shutdown();
            this.engine.release();
            this.engine = null;
            started.set(false);
        });
        return this;
    }

    public PictureTranscoder videoBitrate(int val) {
        this.videoRate = val;
        return this;
    }

    public static interface PicTranscodeListener {
        void onProcess(double progress);

        void onCompleted();

        void onFailed(Exception exception);
    }
}
