/*
 * Wraps an AudioTrack with a lock-guarded queue of PCM chunks that have been passed through a
 * Sonic instance at the current speed. write() feeds the bytes to sonic and appends whatever sonic
 * returns as a QueueElement. Each process() call reports the track's playback time to the
 * MediaClock, then writes queued chunks into the track until one is only partly accepted. stop()
 * only sets a flag that process() turns into AudioTrack.stop() after its write pass.
 * getAudioTimeUs estimates the playback time from an AudioTimestamp, or else from the playback
 * head minus the latency.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import com.cynevel.slmediasdkandroid.shortVideo.soundTouch.QueueElement;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.Sonic;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class AudioTrackEx {

    public static final float DEFAULT_VOLUME = 1.0f;

    /**
     * 250,000 µs, so the timestamp and latency are refreshed at most four times a second.
     */
    public static final int MIN_TIMESTAMP_SAMPLE_INTERVAL_US = 250000;

    public static final String TAG = "AudioTrackEx";

    /**
     * mQueue is accessed under lock. numBytesQueued counts the bytes produced by write() minus the
     * bytes the track has accepted.
     */
    public LinkedList<QueueElement> mQueue;
    public int numBytesQueued = 0;

    public ReentrantLock lock;

    public long clockTime;
    public long lastClockTime;
    public MediaClock mediaClock;

    public volatile float speed;
    public Sonic sonic;

    public final int sampleRate;
    public final int channelCount;

    public AudioTrack audioTrack;
    public float volume = DEFAULT_VOLUME;
    public volatile boolean stopped;

    public final AudioTimestamp audioTimestamp;
    public long lastTimestampSampleTimeUs;
    public boolean audioTimestampSet;
    public long latencyUs;
    public Method getLatencyMethod;

    /**
     * The AudioTrack is created first. getLatency is looked up by reflection; when it is absent
     * the method stays null and latencyUs stays 0.
     */
    public AudioTrackEx(int sampleRate, int channelCount, MediaClock mediaClock) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.mediaClock = mediaClock;
        initAudioTrack(sampleRate, channelCount);
        volume = DEFAULT_VOLUME;
        mQueue = new LinkedList<>();
        lock = new ReentrantLock();
        speed = 1.0f;
        sonic = new Sonic(sampleRate, channelCount);
        try {
            getLatencyMethod =
                    AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
            // There's no guarantee this method exists.
            e.printStackTrace();
        }
        lastTimestampSampleTimeUs = 0;
        audioTimestamp = new AudioTimestamp();
    }

    /**
     * The returned buffer's position is left at data.length, not rewound.
     */
    public static ByteBuffer getByteBuffer(byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(data.length);
        bb.clear();
        bb.put(data, 0, data.length);
        return bb;
    }

    /**
     * Copies the bytes between position and limit and moves the source position to its limit.
     */
    public static byte[] getByte(ByteBuffer b) {
        byte[] bytes = new byte[b.limit() - b.position()];
        b.get(bytes);
        return bytes;
    }

    /**
     * Uses the same channel mapping as AudioPlay; any count other than 1, 2 or 6 throws. If the
     * AudioTrack constructor throws, audioTrack stays null.
     */
    private void initAudioTrack(int sampleRate, int channelCount) {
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
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public int getSamples() {
        lock.lock();
        int size = mQueue.size();
        lock.unlock();
        return size;
    }

    /**
     * Does nothing while the track is playing, so the caller must pause first. After that it
     * empties both the track and the queue and resets the sample time, so the next getAudioTimeUs
     * refreshes the timestamp.
     */
    public void flush() {
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            // AudioTrack.flush() has no effect while the track is playing.
            return;
        }

        audioTrack.flush();
        mQueue.clear();
        numBytesQueued = 0;
        lastTimestampSampleTimeUs = 0;
        stopped = false;
    }

    /**
     * Nulls the track, so this must be the last call. Every method except setVolume would then
     * fail on the null track.
     */
    public void release() {
        mQueue.clear();
        numBytesQueued = 0;
        latencyUs = 0;
        lastTimestampSampleTimeUs = 0;
        audioTrack.release();
        audioTrack = null;
        stopped = false;
        audioTimestampSet = false;
    }

    public int getState() {
        return audioTrack.getState();
    }

    public void play() {
        stopped = false;
        audioTrack.play();
    }

    public int getPlayState() {
        return audioTrack.getPlayState();
    }

    /**
     * The clock is updated only when the computed time has changed. Each chunk is peeked under the
     * lock but written outside it. Chunks from write(byte[]) use element.data on the path before
     * API 23, and chunks from write(ByteBuffer) use element.buffer from API 23 on. A non-blocking
     * write may accept only part of a chunk. Its buffer position advances, element.size shrinks,
     * and the loop stops with the rest kept for the next call.
     */
    public void process() {
        if (mediaClock != null) {
            clockTime = getAudioTimeUs();
            if (lastClockTime != clockTime) {
                mediaClock.updateClockTime(clockTime);
                lastClockTime = clockTime;
            }
        }

        while (true) {
            lock.lock();
            boolean empty = mQueue.isEmpty();
            lock.unlock();
            if (empty)
                break;
            QueueElement element;
            lock.lock();
            element = mQueue.peekFirst();
            lock.unlock();
            if (element == null)
                break;
            int written = 0;
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                written = audioTrack.write(element.data, element.offset, element.size);
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                written = audioTrack.write(element.buffer, element.size,
                        AudioTrack.WRITE_NON_BLOCKING, element.pts);
            }
            if (written < 0) {
                throw new RuntimeException("Audio Track write() failed.");
            }
            numBytesQueued -= written;
            element.size -= written;
            if (element.size == 0) {
                lock.lock();
                mQueue.removeFirst();
                lock.unlock();
            } else
                break;
        }

        // A stop requested through stop() takes effect only here, after the write pass.
        if (stopped) {
            audioTrack.stop();
            numBytesQueued = 0;
            stopped = false;
        }
    }

    /**
     * The bytes of buf from its position to its limit are copied, and size of them go to sonic.
     * Sonic's output is read back at 2 bytes per sample per channel. Example: 1024 stereo samples
     * available gives 4096 bytes in a 32 KB array, while 10,000 samples gives 40,000 bytes in an
     * exact 40,000-byte array. A chunk is queued even when sonic returns 0 bytes.
     */
    public void write(final ByteBuffer buf, int offset, int size, long pts) {
        if (size == 0)
            return;

        QueueElement element = new QueueElement();
        byte[] byteData = getByte(buf);

        int totalHeadroomNeeded = 0;
        sonic.setSpeed(speed);
        sonic.writeBytesToStream(byteData, size);
        totalHeadroomNeeded += sonic.samplesAvailable() * 2 * channelCount;

        int maxSizeKb = 32;
        int newSize = totalHeadroomNeeded > 1024 * maxSizeKb ? totalHeadroomNeeded : 1024 * maxSizeKb;
        byte[] updatedBuf = new byte[newSize];
        int readSize = sonic.readBytesFromStream(updatedBuf, totalHeadroomNeeded);
        element.buffer = ByteBuffer.wrap(updatedBuf);

        element.offset = offset;
        element.size = readSize;
        element.pts = pts;
        numBytesQueued += readSize;
        lock.lock();
        mQueue.add(element);
        lock.unlock();
    }

    /**
     * Unlike the ByteBuffer overload, the array is sized exactly and size is not checked for zero.
     * The caller's size is replaced by the byte count that sonic returned.
     */
    public void write(byte[] byteData, int offset, int size, long pts) {
        int totalHeadroomNeeded = 0;
        QueueElement element = new QueueElement();
        sonic.setSpeed(speed);
        sonic.writeBytesToStream(byteData, size);
        totalHeadroomNeeded += sonic.samplesAvailable() * 2 * channelCount;

        byte[] updatedBuf = new byte[totalHeadroomNeeded];
        size = sonic.readBytesFromStream(updatedBuf, totalHeadroomNeeded);

        element.data = updatedBuf;
        element.offset = offset;
        element.size = size;
        element.pts = pts;
        numBytesQueued += size;
        lock.lock();
        mQueue.add(element);
        lock.unlock();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * SDK levels above 21 use setVolume; older ones set both stereo channels. Without a track the
     * value is not stored.
     */
    public void setVolume(float volume) {
        if (audioTrack == null) {
            return;
        }
        this.volume = volume;
        if (Build.VERSION.SDK_INT > 21) {
            audioTrack.setVolume(volume);
        } else {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

    /**
     * Pauses at once, unlike stop(), which waits for the next process().
     */
    public void pause() {
        audioTrack.pause();
    }

    public void stop() {
        stopped = true;
    }

    public int getNumBytesQueued() {
        return numBytesQueued;
    }

    /**
     * Example of the timestamp path at 44,100 Hz: with framePosition 441,000 and 20,000 µs
     * elapsed, 882 samples are added, giving 441,882 × 1,000,000 / 44,100 = 10,020,000 µs. Without
     * a timestamp, a head position of 88,200 and a latency of 40,000 µs give 2,000,000 − 40,000 =
     * 1,960,000 µs.
     */
    public long getAudioTimeUs() {

        long audioTimeUs;
        long curTime = System.nanoTime() / 1000;
        int pos = audioTrack.getPlaybackHeadPosition();
        // refresh the timestamp and latency at most once per MIN_TIMESTAMP_SAMPLE_INTERVAL_US
        if (curTime - lastTimestampSampleTimeUs >= MIN_TIMESTAMP_SAMPLE_INTERVAL_US) {
            // getTimestamp returns false until the track can report one. In that case the
            // head-position fallback is used until the next refresh.
            audioTimestampSet = audioTrack.getTimestamp(audioTimestamp);
            if (getLatencyMethod != null) {
                try {
                    // Half of the reported milliseconds is used, in microseconds: 80 ms becomes
                    // 40,000 µs. Any invocation failure drops the method, so it is not tried
                    // again.
                    Integer hwLatency = (Integer) getLatencyMethod.invoke(audioTrack);
                    latencyUs = Math.max(hwLatency * 1000L / 2L, 0);
                } catch (Exception e) {
                    getLatencyMethod = null;
                }
            }
            lastTimestampSampleTimeUs = curTime;
        }
        if (audioTimestampSet) {
            long elapsedSinceTimestampUs = (System.nanoTime() - audioTimestamp.nanoTime) / 1000;
            long elapsedSinceTimestampSamples = elapsedSinceTimestampUs * sampleRate / 1000000L;
            audioTimeUs = (audioTimestamp.framePosition + elapsedSinceTimestampSamples) * 1000000L / sampleRate;
            return audioTimeUs;
        }
        audioTimeUs = pos * 1000000L / sampleRate - latencyUs;
        return audioTimeUs;
    }
}
