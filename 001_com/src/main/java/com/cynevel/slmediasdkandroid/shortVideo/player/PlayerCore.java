/*
 * PlayerCore plays one local media source by decoding its video track onto the surface of a
 * TextureRender and its audio track through AudioPlay, with an optional Mp3Player that is driven
 * alongside them and a shared MediaClock. The public control methods only post messages to a
 * private HandlerThread, whose handler runs the matching internal method, so every state change
 * happens serially on that thread. currentState moves from IDLE to PREPARED on prepare, to PLAYING
 * on start, between PLAYING and PAUSED, and back to IDLE on stop or release, with each transition
 * made under the sync lock. The decoder callbacks draw frames and record end of stream, and once
 * every present track has ended they post MSG_FINISH, which notifies the frame callback and
 * restarts playback when looping is on.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

public class PlayerCore {

    public static final String TAG = PlayerCore.class.getSimpleName();

    public static final boolean DEBUG = true;

    /**
     * Lock held around each currentState check and transition in the internal methods, together
     * with the decoder calls that belong to that transition.
     */
    public final Object sync = new Object();
    public final IFrameCallback frameCallback;
    /**
     * Passed into both VideoPlay and AudioPlay, so they share one timeline; setSpeed writes to it
     * directly only when there is no audio decoder.
     */
    public final MediaClock mediaClock;

    /**
     * Message codes dispatched by the handler; MSG_FINISH is never posted by a public method, only
     * by the decode callbacks once the tracks have ended.
     */
    public static final int MSG_PREPARE = 0;
    public static final int MSG_START = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_RESUME = 3;
    public static final int MSG_STOP = 4;
    public static final int MSG_SEEK_TO = 5;
    public static final int MSG_RELEASE = 6;
    public static final int MSG_FINISH = 7;

    /**
     * Sentinel for no track index, no pending seek, and durationMs after release.
     */
    public static final int VAL_NON = -1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /**
     * Read only when path is empty, because a non-empty path takes precedence in initHandleLoop
     * and the prepare helpers.
     */
    public FileDescriptor fileDescriptor;
    public String path;
    public int currentState = STATE_IDLE;

    public long durationMs;
    /**
     * The prepare overloads multiply their argument by 1000 before storing it, so passing 2500
     * stores 2500000. Negative values are clamped to 0 before use.
     */
    public long startTime;
    public long seekTime = VAL_NON;
    /**
     * Written on the caller's thread in seekTo and read on the playback thread in seekToInternal.
     */
    public boolean isSeekPrecise;

    /**
     * Replaced with a fresh thread and handler on every prepare call.
     */
    public HandlerThread internalPlaybackThread;
    public Handler handler;

    public TextureRender textureRender;
    //filter
    public GlFilter filter;

    public VideoPlay videoDecoder;
    public MediaExtractor videoMediaExtractor;
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;
    public int videoFrameRate;
    public long videoBitrate;
    public long videoDuration;

    public AudioPlay audioDecoder;
    public MediaExtractor audioMediaExtractor;
    public int audioSampleRate;
    public int audioChannels;
    public long audioDuration;

    /**
     * Each end-of-stream flag is set by its own decode callback, and both flags are cleared at the
     * moment MSG_FINISH is posted, so the next loop starts with both false.
     */
    public boolean videoFinish;
    public boolean audioFinish;
    public boolean loop;

    /**
     * Stays VAL_NON until a track is found; releaseDecoders does not reset these indices.
     */
    public volatile int videoTrackIndex = VAL_NON;
    public volatile int audioTrackIndex = VAL_NON;

    public Mp3Player mp3Player;

    //play speed
    public volatile float speed = 1.0f;

    /**
     * The renderer is created only when the view is present and is sized to the view's current
     * width and height. Without a view, textureRender stays null, and the fill-mode and filter
     * setters do nothing.
     */
    public PlayerCore(PlayerView playerView, final IFrameCallback frameCallback) {

        final WeakReference<PlayerView> weakReference = new WeakReference<>(playerView);

        GLTextureView textureView = weakReference.get();

        if (weakReference.get() != null) {

            SurfaceTexture surfaceTextureSeason = textureView.getSurfaceTexture();

            int texView_width = weakReference.get().getWidth();
            int texView_height = weakReference.get().getHeight();

            this.textureRender = new TextureRender(surfaceTextureSeason, texView_width, texView_height);

        }
        this.frameCallback = frameCallback;
        this.mediaClock = new MediaClock();
        this.startTime = 0;
    }

    /**
     * Sets the data source from the file-path.
     *
     * @param path the path of the source file.
     */
    public synchronized void prepare(String path) {
        this.path = path;
        initHandleLoop();
    }

    /**
     * Sets the data source from the file-path with start-time.
     *
     * @param path      the path of the source file.
     * @param startTime the start-time of video to be decoded.
     */
    public synchronized void prepare(String path, long startTime) {
        this.path = path;
        this.startTime = startTime * 1000;
        initHandleLoop();
    }

    /**
     * Sets the data source from file descriptor.
     *
     * @param fileDescriptor the {@link FileDescriptor} for the file you want to extract from.
     */
    public synchronized void prepare(FileDescriptor fileDescriptor) {
        // path is cleared so that initHandleLoop posts the descriptor instead of a stale path.
        this.path = null;
        this.fileDescriptor = fileDescriptor;
        initHandleLoop();
    }

    /**
     * Sets the data source from the file descriptor.
     *
     * @param fileDescriptor the {@link FileDescriptor} for the file you want to extract from.
     * @param startTime      the start-time of video to be decoded.
     */
    public synchronized void prepare(FileDescriptor fileDescriptor, long startTime) {
        this.path = null;
        this.fileDescriptor = fileDescriptor;
        this.startTime = startTime * 1000;
        initHandleLoop();
    }

    /**
     * Starts playback of a prepared source.
     */
    public synchronized void start() {
        // The handler exists only after a prepare call. Because messages run in order, a start
        // queued right after prepare runs only once prepareInternal has finished.
        handler.sendEmptyMessage(MSG_START);
    }

    /**
     * Pauses playback. Call resume() to continue.
     */
    public synchronized void pause() {
        handler.sendEmptyMessage(MSG_PAUSE);
    }

    /**
     * Resumes paused playback.
     */
    public synchronized void resume() {
        handler.sendEmptyMessage(MSG_RESUME);
    }

    /**
     * Stops playback.
     */
    public synchronized void stop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * Seeks to specified time position.
     *
     * @param msec          the offset from the start to seek to
     * @param isSeekPrecise whether to seek precisely
     */
    public synchronized void seekTo(long msec, boolean isSeekPrecise) {
        // The flag is stored before the message is handled, so a second seekTo sent before the
        // first one runs changes the precision used by both. msec travels boxed as a Long in
        // msg.obj.
        this.isSeekPrecise = isSeekPrecise;
        handler.obtainMessage(MSG_SEEK_TO, msec)
                .sendToTarget();
    }

    /**
     * Releases resources used by this PlayerCore object.
     */
    public synchronized void release() {
        handler.sendEmptyMessage(MSG_RELEASE);
    }

    /**
     * Checks whether the PlayerCore is playing.
     *
     * @return true if currently playing, false otherwise
     */
    public boolean isPlaying() {
        // Also true while paused, unlike isPaused.
        return currentState == STATE_PLAYING || currentState == STATE_PAUSED;
    }

    /**
     * Checks whether the PlayerCore is PAUSED.
     *
     * @return true if currently PAUSED, false otherwise
     */
    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    /**
     * Checks whether the PlayerCore is STARTED.
     *
     * @return true if currently STARTED, false otherwise
     */
    public boolean isStarted() {
        // True only between a finished prepare and start.
        return currentState == STATE_PREPARED;
    }

    /**
     * Enable or disable audio decoding.
     *
     * @param enable
     */
    public void enableAudio(boolean enable) {
        if (this.videoDecoder != null) {
            this.videoDecoder.enableAudio(enable);
        }
        if (this.audioDecoder != null) {
            this.audioDecoder.enableAudio(enable);
        }
    }

    /**
     * Gets the audio volume between 0.0f and 1.0f.
     *
     * @return the audio volume between 0.0f and 1.0f.
     */
    public float getVolume() {
        if (audioDecoder != null) {
            return audioDecoder.getVolume();
        }
        // Without an audio track the volume reads as full.
        return 1.0f;
    }

    /**
     * Sets the audio volume the given value between 0.0f and 1.0f.
     *
     * @param volume the volume to be set
     */
    public void setVolume(float volume) {
        if (audioDecoder != null) {
            audioDecoder.setVolume(volume);
        }
    }

    /**
     * The player is started, paused, resumed and stopped together with the decoders. It must be
     * set before start, because startInternal only starts an Mp3Player that already exists.
     */
    public void setMp3Source(String path, long startMs, long endMs) {
        mp3Player = new Mp3Player(path, startMs, endMs);
    }

    /**
     * Gets the playing position.
     *
     * @return the playing position in milliseconds
     */
    public int getCurrentPosition() {

        if (videoDecoder == null) {
            return 0;
        }
        // Both positions are in microseconds, and audio counts as 0 when there is no audio
        // decoder.
        long videoPts = videoDecoder.getCurrentPositionUs();
        long audioPts = audioDecoder != null ? audioDecoder.getCurrentPositionUs() : 0;
        long pts = Math.max(videoPts, audioPts);
        // Adding 500 before dividing rounds to the nearest millisecond, so 1234600 µs becomes (500
        // + 1234600) / 1000 = 1235 ms.
        return (int) ((500 + pts) / 1000);
    }

    /**
     * Gets the longer of the video and audio durations.
     *
     * @return the duration in milliseconds
     */
    public long getDurationMs() {
        // This is the larger of the track durations in milliseconds. It is set during prepare and
        // becomes VAL_NON after release.
        return durationMs;
    }

    /**
     * Gets the width of the video.
     *
     * @return the width of the video, or 0 if there is no video,
     * no display, or the width has not been determined yet.
     */
    public int getWidth() {
        return videoWidth;
    }

    /**
     * Gets the height of the video.
     *
     * @return the height of the video, or 0 if there is no video,
     * no display, or the height has not been determined yet.
     */
    public int getHeight() {
        return videoHeight;
    }

    public int getRotation() {
        return videoRotation;
    }

    /**
     * Check if finish playback.
     *
     * @return
     */
    public boolean isFinish() {
        // Each track counts as done when it has no decoder or its decoder has ended, so with
        // neither decoder present the result is true.
        return !(videoDecoder != null && !videoDecoder.isEnded())
                && (audioDecoder == null || audioDecoder.isEnded());
    }

    /**
     * Sets the FillMode for video adjusting.
     *
     * @param fillMode the FillMode to be set
     */
    public void setFillMode(FillMode fillMode) {
        if (textureRender != null) {
            textureRender.setFillMode(fillMode);
        }
    }

    /**
     * @param fillModeCustomItem the fillModeCustomItem to be set
     */
    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
        if (textureRender != null) {
            // A custom item only has effect in CUSTOM mode, so the mode is switched first.
            textureRender.setFillMode(FillMode.CUSTOM);
            textureRender.setFillModeCustomItem(fillModeCustomItem);
        }
    }

    public void setFilter(GlFilter filter) {
        // Kept so that releaseInternal can release the filter even if the renderer is gone.
        this.filter = filter;
        if (textureRender != null) {
            textureRender.setFilter(filter);
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Sets the speed of PLAYING
     */
    public void setSpeed(final float speed) {
        // With audio, AudioPlay receives the speed; without it, the shared clock does.
        // prepareAudio also applies the stored speed, so a call made before prepare still takes
        // effect.
        this.speed = speed;
        if (audioDecoder != null) {
            audioDecoder.setSpeed(this.speed);
        } else {
            mediaClock.setSpeed(this.speed);
        }
    }

    private void initHandleLoop() {
        if (internalPlaybackThread != null) {
            // quitSafely lets the old looper finish messages that are already due. Replacing the
            // handler below sends all later public calls to the new thread.
            internalPlaybackThread.quitSafely();
        }
        // Audio priority keeps the control thread responsive while decoding runs.
        internalPlaybackThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_AUDIO);
        internalPlaybackThread.start();
        handler = new Handler(internalPlaybackThread.getLooper()) {
            @Override
            public void handleMessage(@Nonnull Message msg) {
                // Any exception from an internal method is caught here, reported through onError
                // with its message, and the looper keeps running.
                try {
                    switch (msg.what) {
                        case MSG_PREPARE:
                            // The payload type decides the source: a String is a path, and
                            // anything else is treated as a descriptor.
                            if (msg.obj instanceof String) {
                                prepareInternal((String) msg.obj, null);
                            } else {
                                prepareInternal(null, (FileDescriptor) msg.obj);
                            }
                            break;
                        case MSG_START:
                            startInternal();
                            break;
                        case MSG_PAUSE:
                            pauseInternal();
                            break;
                        case MSG_RESUME:
                            resumeInternal();
                            break;
                        case MSG_STOP:
                            stopInternal();
                            break;
                        case MSG_SEEK_TO:
                            seekToInternal((Long) (msg.obj));
                            break;
                        case MSG_RELEASE:
                            releaseInternal();
                            break;
                        case MSG_FINISH:
                            finishInternal();
                            break;
                    }
                } catch (Exception e) {
                    if (frameCallback != null) {
                        frameCallback.onError(e.getMessage());
                    }
                    e.printStackTrace();
                }

            }
        };

        // Exactly one MSG_PREPARE is queued per prepare call, carrying the path when it is
        // non-empty and the descriptor otherwise.
        if (!TextUtils.isEmpty(path)) {
            handler.obtainMessage(MSG_PREPARE, path).sendToTarget();
        } else {
            handler.obtainMessage(MSG_PREPARE, fileDescriptor).sendToTarget();
        }
    }

    private void prepareInternal(String path, FileDescriptor fileDescriptor) throws IOException {

        synchronized (sync) {
            // Preparing is allowed only from IDLE. A second prepare without stop or release
            // throws, and the error reaches onError. The state becomes PREPARED before any track
            // is probed, so a later failure leaves it PREPARED.
            if (currentState != STATE_IDLE) {
                throw new RuntimeException("invalid state:" + currentState
                        + " at prepare begin!");
            }
            releaseDecoders();
            currentState = STATE_PREPARED;
        }

        // The readability check applies only to a path; descriptor sources go straight to the
        // extractors.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (TextUtils.isEmpty(path) || !file.canRead()) {
                throw new FileNotFoundException("Unable to read " + path);
            }
        }

        // Both tracks are probed even if one of them is missing; each helper fills the width, rate
        // and duration fields used in the parameters below.
        boolean findV = prepareVideo(path, fileDescriptor);
        boolean findA = prepareAudio(path, fileDescriptor);

        //set texureView param
        MediaParam param = new MediaParam.Builder()
                .VideoParam(new MediaParam.VideoParam.VideoBuilder()
                        .width(videoWidth)
                        .height(videoHeight)
                        .bitrate(videoBitrate)
                        .rotation(videoRotation)
                        .frameRate(videoFrameRate)
                        .videoDuration(videoDuration)
                        .build())
                .AudioParam(new MediaParam.AudioParam.AudioBuilder()
                        .sampleRate(audioSampleRate)
                        .channel(audioChannels)
                        .audioDuration(audioDuration)
                        .build())
                .build();

        textureRender.setMediaParam(param);

        // This check comes after the renderer has received the parameters, so a source with no
        // tracks still passes zeroed values to it before the error is raised.
        if (!findV && !findA) {
            throw new RuntimeException("No video and audio track found in " + path);
        }
        // Reports the collected track parameters; playback does not begin until start is called.
        frameCallback.onPrepared(param);

    }

    private void startInternal() {

        synchronized (sync) {
            // Starting is allowed only from PREPARED, so a start after a stop needs a new prepare
            // first.
            if (currentState != STATE_PREPARED) {
                throw new RuntimeException("invalid state:" + currentState
                        + " at startInternal begin");
            }
            currentState = STATE_PLAYING;
        }

        if (videoDecoder != null) {
            videoDecoder.start();
        }

        if (audioDecoder != null) {
            audioDecoder.start();
        }

        if (mediaClock != null) {
            mediaClock.start();
        }
        if (mp3Player != null) {
            mp3Player.start();
        }
    }

    /**
     * Used only for looping after finish. A stop or release sets IDLE, and in that case no restart
     * happens.
     */
    private void reStart() {
        synchronized (sync) {
            if (currentState == STATE_IDLE) {
                return;
            }
            currentState = STATE_PLAYING;
        }
        if (videoTrackIndex >= 0) {
            if (videoDecoder != null) {
                // Stopping and starting the video player again rewinds it, while audio below is
                // instead repositioned to startTime and flushed. The media clock is not restarted
                // here.
                videoDecoder.stop();
                videoDecoder.start();
            }
        }
        if (audioTrackIndex >= 0) {
            if (audioDecoder != null) {
                if (this.startTime < 0) {
                    this.startTime = 0;
                }
                audioDecoder.seekTo(this.startTime, false);
                audioDecoder.flush();
            }
        }

        if (mp3Player != null) {
            mp3Player.reStart();
        }
    }

    private void pauseInternal() {
        synchronized (sync) {
            // A second pause is ignored. Pausing from IDLE or PREPARED throws, and the error
            // reaches onError.
            if (currentState == STATE_PAUSED) {
                return;
            }
            if (currentState != STATE_PLAYING) {
                throw new IllegalStateException();
            }
            if (videoDecoder != null) {
                videoDecoder.pause();
            }
            if (audioDecoder != null) {
                audioDecoder.pause();
            }
            if (mediaClock != null) {
                mediaClock.pause();
            }
            if (mp3Player != null) {
                mp3Player.pause();
            }
            currentState = STATE_PAUSED;
        }
    }

    private void resumeInternal() {
        synchronized (sync) {
            // Resume is ignored while playing or while prepared but not yet started; only IDLE
            // throws.
            if (currentState == STATE_PLAYING || currentState == STATE_PREPARED) {
                return;
            }
            if (currentState != STATE_PAUSED) {
                throw new IllegalStateException();
            }
            if (videoDecoder != null) {
                videoDecoder.resume();
            }
            if (audioDecoder != null) {
                audioDecoder.resume();
            }
            if (mediaClock != null) {
                mediaClock.resume();
            }
            if (mp3Player != null) {
                mp3Player.resume();
            }
            currentState = STATE_PLAYING;
        }
    }

    private void stopInternal() {
        synchronized (sync) {
            // Decoders are stopped but not released. Returning to IDLE lets a new prepare run,
            // because prepareInternal releases the old decoders.
            if (currentState == STATE_IDLE) {
                return;
            }
            if (this.videoDecoder != null) {
                this.videoDecoder.stop();
            }
            if (this.audioDecoder != null) {
                this.audioDecoder.stop();
            }
            if (this.mediaClock != null) {
                this.mediaClock.stop();
            }
            if (mp3Player != null) {
                mp3Player.stop();
            }
            currentState = STATE_IDLE;
        }
    }

    private void seekToInternal(long msec) {
        // A negative position is ignored. Otherwise each track is repositioned only if it was
        // found and has a decoder, and currentState is not changed.
        if (msec < 0) {
            return;
        }
        if (videoTrackIndex >= 0) {
            if (videoDecoder != null) {
                videoDecoder.seekTo(msec, isSeekPrecise);
            }
        }

        if (audioTrackIndex >= 0) {
            if (audioDecoder != null) {
                audioDecoder.seekTo(msec, isSeekPrecise);
            }
        }
        seekTime = VAL_NON;
    }

    /**
     * The callback hears onFinished on every completed pass, including passes that loop.
     */
    private void finishInternal() {
        if (this.frameCallback != null) {
            this.frameCallback.onFinished();
        }
        if (mp3Player != null) {
            mp3Player.reset();
        }

        if (loop) {
            reStart();
        }
    }

    /**
     * Fields are nulled so that repeated calls are no-ops. This runs at the start of each prepare
     * and during release.
     */
    private void releaseDecoders() {
        if (this.videoDecoder != null) {
            this.videoDecoder.release();
            this.videoDecoder = null;
        }
        if (this.audioDecoder != null) {
            this.audioDecoder.release();
            this.audioDecoder = null;
        }
        if (this.videoMediaExtractor != null) {
            this.videoMediaExtractor.release();
            this.videoMediaExtractor = null;
        }
        if (this.audioMediaExtractor != null) {
            this.audioMediaExtractor.release();
            this.audioMediaExtractor = null;
        }
    }

    private void releaseInternal() {
        synchronized (sync) {

            // Pausing first ensures stopInternal acts on a paused session. That call re-locks
            // sync, which is allowed because Java monitors are reentrant.
            if (currentState == STATE_PLAYING) {
                this.pauseInternal();
            }
            this.stopInternal();

            releaseDecoders();
            if (textureRender != null) {
                textureRender.release();
                textureRender = null;
            }

            if (this.filter != null) {
                this.filter.release();
                this.filter = null;
            }

            if (mp3Player != null) {
                mp3Player.release();
            }
            durationMs = VAL_NON;
            currentState = STATE_IDLE;
        }

        if (this.handler != null) {
            // Drops any control messages still queued. quit then ends this thread's looper after
            // the current message returns, and with handler null the public control methods need a
            // new prepare.
            this.handler.removeCallbacksAndMessages(null);
            if (this.internalPlaybackThread != null) {
                this.internalPlaybackThread.quit();
                this.internalPlaybackThread = null;
            }
            this.handler = null;
        }
        // onFinished is also sent on release, so the callback cannot tell a release from a natural
        // end by this call alone.
        this.frameCallback.onFinished();

    }

    public final ICodecDecode videoDecodeCallback = new ICodecDecode() {

        @Override
        public void onCodecData(long vidPts) {
            // Draws the frame for this presentation time through the renderer, then reports the
            // same time to the frame callback.
            textureRender.onDrawTexture(vidPts);
            if (frameCallback != null) {
                frameCallback.onUpdate(vidPts);
            }
        }

        @Override
        public void onFinish() {
            // If video ends first while an audio decoder exists, only the flag is set; the audio
            // callback later sees it and posts MSG_FINISH. Without audio, MSG_FINISH is posted at
            // once.
            videoFinish = true;
            if (audioFinish || audioDecoder == null) {
                videoFinish = false;
                audioFinish = false;
                handler.sendEmptyMessage(MSG_FINISH);
            }
        }

        @Override
        public void onVideoFormatChanged(int width, int height) {
            // Updates the size when the decoder reports a new output format; this value replaces
            // the one read from the track format.
            videoWidth = width;
            videoHeight = height;
        }

        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {

        }
    };

    public final ICodecDecode audioDecodeCallback = new ICodecDecode() {

        @Override
        public void onCodecData(long audPts) {
            // do nothing
        }

        @Override
        public void onFinish() {
            // Mirror of the video case: MSG_FINISH is posted once both tracks are done, or at once
            // when there is no video decoder.
            audioFinish = true;
            if (videoFinish || videoDecoder == null) {
                videoFinish = false;
                audioFinish = false;
                handler.sendEmptyMessage(MSG_FINISH);
            }
        }

        @Override
        public void onVideoFormatChanged(int width, int height) {
            // do nothing
        }

        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {
            audioSampleRate = sampleRate;
            audioChannels = channelCount;
        }
    };

    private boolean prepareVideo(String path, FileDescriptor fd) {
        // Clamped here because startTime is passed to VideoPlay below.
        if (startTime < 0) {
            startTime = 0;
        }

        videoMediaExtractor = new MediaExtractor();
        try {
            // A failure to set the source is only printed. The track selection that follows on the
            // same extractor then decides whether a video track is found.
            if (TextUtils.isEmpty(path)) {
                videoMediaExtractor.setDataSource(fd);
            } else {
                videoMediaExtractor.setDataSource(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        MediaCodec videoDecoder = null;
        int videoIndex = MediaCodecWrap.selectVideoTrack(videoMediaExtractor);
        boolean findV = false;
        if (videoIndex >= 0) {
            // the track counts as found even if the decoder cannot be set up
            findV = true;
            videoTrackIndex = videoIndex;
            videoMediaExtractor.selectTrack(videoIndex);
            MediaFormat format = videoMediaExtractor.getTrackFormat(videoIndex);
            try {
                videoWidth = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_WIDTH);
                videoHeight = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_HEIGHT);
                // Durations are in microseconds, and durationMs keeps the larger track in
                // milliseconds, so 10500000 µs gives 10500 ms if that exceeds the current value.
                videoDuration = MediaCodecWrap.getMediaFormatLong(format, MediaFormat.KEY_DURATION);

                if (videoDuration / 1000 > durationMs) {
                    durationMs = videoDuration / 1000;
                }

                videoFrameRate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_FRAME_RATE);
                videoBitrate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_BIT_RATE);
                // Rotation is read only on API 23 and above; on older devices it stays at its
                // previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    videoRotation = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_ROTATION);
                }


                videoDecoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));

                // The decoder renders straight into the renderer's surface. The VideoPlay wrapper
                // is built only if every step above succeeds, because any exception skips it.
                videoDecoder.configure(format, textureRender.getSurface(), null, 0);
                this.videoDecoder = new VideoPlay(videoDecodeCallback, videoMediaExtractor,
                        videoDecoder, videoIndex, startTime, mediaClock);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String.format("video format:size(%d, %d), durationMs = %d, bps = %d, frameRate = %d, rotation = %d",
                    videoWidth, videoHeight, durationMs, videoBitrate, videoFrameRate, videoRotation);
        }
        return findV;
    }

    private boolean prepareAudio(String path, FileDescriptor fd) {
        if (startTime < 0) {
            startTime = 0;
        }
        audioMediaExtractor = new MediaExtractor();
        try {
            // Uses the same path-or-descriptor choice as prepareVideo, but through a separate
            // extractor so that each track is read independently.
            if (!TextUtils.isEmpty(path)) {
                audioMediaExtractor.setDataSource(path);
            } else {
                audioMediaExtractor.setDataSource(fd);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        MediaCodec audioDecoder = null;
        int audioIndex = MediaCodecWrap.selectAudioTrack(audioMediaExtractor);
        boolean findA = false;
        if (audioIndex >= 0) {
            audioTrackIndex = audioIndex;
            audioMediaExtractor.selectTrack(audioIndex);
            MediaFormat format = audioMediaExtractor.getTrackFormat(audioIndex);
            try {
                // Only IOException is caught here; it comes from decoder creation, and in that
                // case the local codec becomes null.
                audioChannels = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_CHANNEL_COUNT);

                audioSampleRate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_SAMPLE_RATE);

                audioDuration = MediaCodecWrap.getMediaFormatLong(format, MediaFormat.KEY_DURATION);
                if (audioDuration / 1000 > durationMs) {
                    durationMs = audioDuration / 1000;
                }
                audioDecoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                audioDecoder.configure(format, null, null, 0);
            } catch (IOException e) {
                e.printStackTrace();
                audioDecoder = null;
            }

            String.format("audio format: channel = %d, sample = %d, duration = %d",
                    audioChannels, audioSampleRate, audioDuration);

            // The wrapper is constructed whenever an audio track exists, with the clamped
            // startTime and the shared clock, and it receives the current speed right away.
            this.audioDecoder = new AudioPlay(
                    audioDecodeCallback, audioMediaExtractor,
                    audioDecoder, audioIndex, startTime, false,
                    mediaClock);

            this.audioDecoder.setSpeed(speed);
            findA = true;
        }
        return findA;
    }

}
