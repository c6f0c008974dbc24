/*
 * Decodes one audio track from a MediaExtractor with a MediaCodec on a worker thread and plays the
 * PCM through an AudioTrack that is built once the codec reports its output format. start() needs
 * the prepared state; it starts the codec and spawns the thread that runs Work(). pause, resume,
 * flush, seekTo and stop run on other threads and only change state, flags or the AudioTrack;
 * Work() reads these flags on each pass. Work() holds codec buffer indices in lists, feeds
 * extractor samples in, and drains decoded buffers into the AudioTrack while reporting each
 * buffer's timestamp to the shared MediaClock. release() ends the loop, joins the thread and frees
 * the codec and track.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioPlay {

    public static final String TAG = AudioPlay.class.getSimpleName();
    /**
     * Wait in microseconds for each dequeue call, so 12 ms. One idle pass can therefore block for
     * about 24 ms, once for input and once for output.
     */
    public static final int TIMEOUT_US = 12000;

    public static final float DEFAULT_VOLUME = 1.0f;
    public static final int MAX_QUEUE_BYTES = 2 * 1024 * 1024;

    /**
     * Lifecycle: the constructor moves to PREPARE, start() to PLAYING, pause()/resume() switch
     * between PLAYING and PAUSE, stop() goes to STOPPED and release() to IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_STOPPED = 4;

    public final ICodecDecode decodeCallback;
    public final int trackIndex;
    public final MediaExtractor extractor;
    public final boolean limitQueueDepth;
    public AudioTrack audioTrack;
    public MediaFormat outputFormat;
    public boolean inputEOS;
    public boolean outputEOS;
    public float volume = DEFAULT_VOLUME;

    public MediaCodec codec;
    public ByteBuffer[] codecInputBuffers;
    public ByteBuffer[] codecOutputBuffers;

    /**
     * Indices handed out by the codec and not yet used. availableOutputBufferInfo is kept in step
     * with availableOutputBufferIndices: one BufferInfo per index, in the same order, and both are
     * peeked and removed together.
     */
    public LinkedList<Integer> availableInputBufferIndices;
    public LinkedList<Integer> availableOutputBufferIndices;
    public LinkedList<MediaCodec.BufferInfo> availableOutputBufferInfo;

    public byte[] lastChunk;
    /**
     * Volatile because the control methods write it and the worker loop reads it without a lock.
     */
    public volatile int currentState = STATE_IDLE;
    public long presentationTimeUs;

    public boolean enableAudio;
    /**
     * seekTimeUs is -1 when no seek is pending and is reset once the seek is applied. seekPos
     * keeps the target after that, so precise seeking can still drop earlier output.
     */
    public volatile long seekTimeUs;
    public volatile long seekPos;
    private volatile boolean flushPending;
    public boolean isSeekPrecise;
    public long startTime;
    public Thread playThread = null;
    public volatile float speed = 1.0f;
    public final MediaClock mediaClock;

    /**
     * The codec must already be configured, because start() calls codec.start() directly.
     */
    public AudioPlay(ICodecDecode decodeCallback, MediaExtractor extractor,
                     MediaCodec codec, int trackIndex, long startTime, boolean limitQueueDepth, MediaClock mediaClock) {
        this.decodeCallback = decodeCallback;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.startTime = startTime;
        this.limitQueueDepth = limitQueueDepth;
        this.codec = codec;
        this.mediaClock = mediaClock;

        // -1 so that the first loop pass does not treat the start as a seek.
        seekTimeUs = -1;
        enableAudio = true;
        init();
    }

    private void init() {
        availableInputBufferIndices = new LinkedList<>();
        availableOutputBufferIndices = new LinkedList<>();
        availableOutputBufferInfo = new LinkedList<>();
        currentState = STATE_PREPARE;
    }

    /**
     * Throws unless the state is PREPARE, so it runs once per instance. The buffer arrays are
     * fetched only after codec.start(), and audioTrack is normally still null here because it is
     * created on the first output format change. A positive startTime moves the extractor to the
     * nearest sync sample before the worker begins reading.
     */
    public synchronized void start() {
        if (currentState != STATE_PREPARE) {
            throw new RuntimeException(TAG + "Current track is audioinvalid state:" + currentState + " at start()");
        }
        codec.start();
        codecInputBuffers = codec.getInputBuffers();
        codecOutputBuffers = codec.getOutputBuffers();
        if (audioTrack != null) {
            audioTrack.play();
        }
        currentState = STATE_PLAYING;
        if (startTime > 0) {
            extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        WorkRunnable work = new WorkRunnable();
        playThread = new Thread(work, "soul.shortvideo.audioplay.thread");
        playThread.start();
    }

    /**
     * Each pass handles stop or pause, applies a pending seek or flush, takes at most one new
     * input index and feeds every held index, then takes at most one output index and drains every
     * held output. Once input and output have both ended, the loop only sleeps in 30 ms steps. It
     * leaves that state only when flush() clears the two flags, because that check comes before
     * the seek handling.
     */
    public void Work() {

        for (; ; ) {
            if (currentState == STATE_STOPPED) {
                return;
            }

            if (currentState == STATE_PAUSE || (inputEOS && outputEOS)) {
                waitFor(30);
                continue;
            }

            // A seek or flush request is applied here on the worker thread. codec.flush() invalidates
            // every index already dequeued, so the three index lists must be cleared with it. For a
            // seek, the extractor is repositioned before the flush so the next input comes from the
            // new position.
            if (seekTimeUs >= 0 || flushPending) {
                availableInputBufferIndices.clear();
                availableOutputBufferIndices.clear();
                availableOutputBufferInfo.clear();
                inputEOS = false;
                outputEOS = false;

                if (extractor != null && seekTimeUs >= 0) {
                    extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                }

                codec.flush();

                seekTimeUs = -1;
                flushPending = false;
            }

            // A timed-out dequeue returns INFO_TRY_AGAIN_LATER, which is not an index and is not
            // stored.
            int index = codec.dequeueInputBuffer(TIMEOUT_US);

            if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                availableInputBufferIndices.add(index);
            }

            // feedInputBuffer returns true after each queued sample, so this loop runs until no
            // held index or no sample of this track is left. Stop is checked between samples.
            while (feedInputBuffer()) {
                if (currentState == STATE_STOPPED) {
                    return;
                }
            }

            // A new BufferInfo is created each pass because the object is stored in the list with
            // its index and must not be overwritten by the next dequeue.
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputBufferIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // A format change rebuilds the AudioTrack from the new rate and channel count. A
            // buffers-changed result refreshes the array, so that later indices point into the
            // current buffers.
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                onOutputFormatChanged();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                codecOutputBuffers = codec.getOutputBuffers();
            } else if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                availableOutputBufferIndices.add(outputBufferIndex);
                availableOutputBufferInfo.add(info);
            }
            while (drainOutputBuffer()) {
                if (currentState == STATE_STOPPED) {
                    return;
                }
            }

        }
    }

    public void enableAudio(boolean enable) {
        enableAudio = enable;
    }

    /**
     * Valid only from PLAYING; a second call is ignored and any other state throws. The worker
     * sees PAUSE and sleeps without touching the codec.
     */
    public synchronized void pause() {
        if (currentState == STATE_PAUSE) {
            return;
        }

        if (currentState == STATE_PLAYING) {
            if (audioTrack != null) {
                audioTrack.pause();
            }
            currentState = STATE_PAUSE;
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Only marks STOPPED and stops the track. The worker returns at its next state check, and the
     * codec is left for release().
     */
    public synchronized void stop() {
        if (currentState == STATE_STOPPED) {
            return;
        }

        currentState = STATE_STOPPED;
        if (audioTrack != null) {
            if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop();
            }
        }
    }

    /**
     * The codec flush is not done here: flushPending asks the worker to do it on its own thread,
     * between dequeues. The AudioTrack is paused before flush() because a flush has no effect on a
     * playing track, then restarted with its pending PCM discarded. The state is set to PLAYING,
     * so a paused player starts decoding again.
     */
    public synchronized void flush() {
        if (currentState == STATE_IDLE || currentState == STATE_PREPARE) {
            return;
        }

        flushPending = true;

        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.play();
            }
        }

        inputEOS = false;
        outputEOS = false;

        currentState = STATE_PLAYING;
    }

    /**
     * The order matters. stop() sets STOPPED so the loop exits, interrupt() wakes a 30 ms sleep,
     * and join() waits until the worker is no longer using the codec before the codec is stopped
     * and released. Ending in IDLE makes a second call return at once.
     */
    public synchronized void release() {
        if (currentState == STATE_IDLE) {
            return;
        }

        if (currentState != STATE_STOPPED) {
            stop();
        }

        if (playThread != null) {
            playThread.interrupt();
            try {
                playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playThread = null;
        }
        codec.stop();
        codec.release();
        codec = null;
        codecInputBuffers = null;
        codecOutputBuffers = null;
        outputFormat = null;
        availableInputBufferIndices.clear();
        availableOutputBufferIndices.clear();
        availableOutputBufferInfo.clear();
        availableInputBufferIndices = null;
        availableOutputBufferIndices = null;
        availableOutputBufferInfo = null;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        currentState = STATE_IDLE;

    }

    /**
     * Does nothing in PLAYING or PREPARE. It throws in STOPPED or IDLE, so a stopped player cannot
     * be resumed.
     */
    public synchronized void resume() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARE) {
            return;
        }

        if (currentState == STATE_PAUSE) {
            if (audioTrack != null) {
                audioTrack.play();
            }
            currentState = STATE_PLAYING;
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * While there is no AudioTrack the call is ignored, and the stored value is not changed
     * either. initAudioTrack reapplies the stored volume to each new track.
     */
    public void setVolume(float volume) {
        if (audioTrack == null) {
            return;
        }
        this.volume = volume;
        if (android.os.Build.VERSION.SDK_INT > 21) {
            audioTrack.setVolume(volume);
        } else {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

    /**
     * Returns 0 until a track exists. After that it returns the pts of the last non-empty drained
     * buffer, not the track's playback head.
     */
    public long getAudioTimeUs() {
        if (audioTrack == null) {
            return 0;
        }
        return presentationTimeUs;
    }

    public boolean cacheSamples() {
        return false;
    }

    /**
     * Returns true after it releases one buffer, so the caller repeats until the list is empty or
     * output has ended. On the end-of-stream flag it sets outputEOS, calls onFinish and returns
     * false without removing the entry. Each buffer is copied through getByteBuffer from byte 0,
     * and info.offset is not applied.
     */
    private boolean drainOutputBuffer() {
        if (outputEOS || availableOutputBufferIndices.isEmpty()) {
            return false;
        }

        int index = availableOutputBufferIndices.peekFirst();
        MediaCodec.BufferInfo info = availableOutputBufferInfo.peekFirst();
        if (info == null) {
            return false;
        }

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEOS = true;
            if (decodeCallback != null) {
                decodeCallback.onFinish();
            }
            return false;
        } else {
            // With precise seeking, buffers before seekPos are released without being written.
            // Example: a seek to 5,000,000 µs that lands on a sync sample at 4,800,000 µs drops
            // the buffers from 4,800,000 µs until one reaches 5,000,000 µs. The clock and
            // presentationTimeUs still advance for the dropped buffers.
            if (isSeekPrecise) {
                if (seekPos <= info.presentationTimeUs) {
                    if (enableAudio && audioTrack != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size, 0,
                                    info.presentationTimeUs);
                        } else {
                            audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size,
                                    AudioTrack.WRITE_BLOCKING);
                        }
                    }

                } else {
                    // still before the seek position: the buffer is dropped without being played
                }
            } else {
                if (enableAudio && audioTrack != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size, 0,
                                info.presentationTimeUs);
                    } else {
                        audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size,
                                AudioTrack.WRITE_BLOCKING);
                    }

                }
            }

            // While audio is disabled nothing is written and the clock is not updated, but
            // decoding goes on.
            if (enableAudio) {
                mediaClock.updateClockTime(info.presentationTimeUs);
            }

            // Empty buffers do not move the reported position.
            if (info.size != 0) {
                presentationTimeUs = info.presentationTimeUs;
            }
        }

        codec.releaseOutputBuffer(index, false);

        availableOutputBufferIndices.removeFirst();
        availableOutputBufferInfo.removeFirst();
        return true;
    }

    public long getCurrentPositionUs() {
        return presentationTimeUs;
    }

    /**
     * The interrupt is caught and swallowed, which clears the thread's interrupt flag. The loop
     * therefore exits only through currentState.
     */
    public static void waitFor(long t) {
        try {
            Thread.sleep(t);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only after a real sample is queued. With limitQueueDepth set, it returns at
     * once and nothing is fed. A sample of another track is neither read nor skipped: the method
     * returns false and meets the same sample on the next pass.
     */
    private boolean feedInputBuffer() throws MediaCodec.CryptoException,
            IllegalStateException {
        if (limitQueueDepth) {
            return false;
        }

        if (inputEOS || availableInputBufferIndices.isEmpty()) {
            return false;
        }

        int index = availableInputBufferIndices.peekFirst();

        ByteBuffer codecData = codecInputBuffers[index];

        int trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex == this.trackIndex) {
            int sampleSize =
                    extractor.readSampleData(codecData, 0);
            long sampleTime = extractor.getSampleTime();
            int sampleFlags = extractor.getSampleFlags();

            // readSampleData returns a negative size when no data is left.
            if (sampleSize <= 0) {
                inputEOS = true;
                return false;
            }

            // Encrypted samples pass the extractor's CryptoInfo to queueSecureInputBuffer instead
            // of a plain size.
            if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_ENCRYPTED) != 0) {
                MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
                extractor.getSampleCryptoInfo(info);

                codec.queueSecureInputBuffer(index, 0, info, sampleTime, 0);
            } else {
                codec.queueInputBuffer(index, 0, sampleSize, sampleTime, 0);
            }

            availableInputBufferIndices.removeFirst();
            extractor.advance();

            return true;
        } else if (trackIndex < 0) {
            inputEOS = true;
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            availableInputBufferIndices.removeFirst();
        }

        return false;
    }

    /**
     * Formats with a channel count outside 1–8 or a rate outside 8000–128000 Hz are ignored, and
     * the current track is kept. Counts inside that range other than 1, 2 or 6 reach
     * initAudioTrack, which throws. The old track is stopped and released before the new one is
     * built and started.
     */
    private void onOutputFormatChanged() {
        String mime = outputFormat.getString(MediaFormat.KEY_MIME);

        int channelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        if (channelCount < 1 || channelCount > 8
                || sampleRate < 8000 || sampleRate > 128000) {
            return;
        }

        if (decodeCallback != null) {
            decodeCallback.onAudioFormatChanged(sampleRate, channelCount);
        }

        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }

        initAudioTrack(sampleRate, channelCount);

        if (audioTrack != null) {
            audioTrack.play();
        }
    }

    /**
     * Copies the bytes from offset up to size into lastChunk. The array is reallocated only when
     * the needed length changes, and clear() resets the codec buffer's position and limit
     * afterwards.
     */
    private void getByte(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (lastChunk == null || lastChunk.length != bufferInfo.size - bufferInfo.offset) {
            lastChunk = new byte[bufferInfo.size - bufferInfo.offset];
        }
        byteBuffer.position(bufferInfo.offset);
        byteBuffer.get(lastChunk);
        byteBuffer.clear();
    }

    /**
     * clear() sets position 0 and limit to capacity, so the copy covers the whole buffer capacity,
     * not only the decoded bytes. The copy is rewound so that the AudioTrack reads from byte 0.
     */
    public static ByteBuffer getByteBuffer(ByteBuffer byteBuffer) {
        byteBuffer.clear();
        ByteBuffer bb = ByteBuffer.allocate(byteBuffer.remaining());
        bb.put(byteBuffer);
        bb.clear();
        return bb;
    }

    /**
     * The track buffer is twice the minimum: if getMinBufferSize returns 3528 bytes, the track
     * gets 7056. If the constructor rejects the arguments, audioTrack stays null, and later writes
     * are skipped because every write checks for null.
     */
    public void initAudioTrack(int sampleRate, int channelCount) {
        int channel;
        switch (channelCount) {
            case 1:
                channel = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channel = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channel = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            default:
                throw new IllegalArgumentException();
        }

        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channel,
                AudioFormat.ENCODING_PCM_16BIT) * 2;

        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    channel,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            setVolume(volume);
        } catch (IllegalArgumentException e) {
            audioTrack = null;
            e.printStackTrace();
        }
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Only records the request; the worker applies it on its next pass. isSeekPrecise stays in
     * force until the next seekTo.
     */
    public synchronized void seekTo(long time, boolean seekPrecise) {
        seekPos = time;
        seekTimeUs = time;
        isSeekPrecise = seekPrecise;
    }

    public boolean isEnded() {
        return (inputEOS && outputEOS);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Its constructor is private, so instances are created only inside this class, as start()
     * does.
     */
    public class WorkRunnable implements Runnable {

        private WorkRunnable() {
        }

        @Override
        public void run() {
            Work();
        }
    }
}
