/*
 * Plays the audio track of a media file in a loop. An extractor feeds compressed samples to a
 * MediaCodec decoder, and a background thread writes the decoded 16-bit PCM into a streaming
 * AudioTrack. The constructor picks the audio track and reads its rate, channel count and
 * duration. start builds the AudioTrack and launches the thread, which runs until playStatus
 * becomes PS_STOP. Callers steer that thread only through the volatile playStatus field, which
 * pause, resume, reStart, reset and stop set and the loop reads on its next pass.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp3Player {
    public static final String TAG = "MP3Player";
    /**
     * Values for playStatus. PS_RESTART and PS_RESET are one-shot requests that the player thread
     * turns back into PS_START or PS_IDLE once handled.
     */
    public static final int PS_IDLE = 0;
    public static final int PS_START = 1;
    public static final int PS_STOP = 2;
    public static final int PS_RESTART = 3;
    public static final int PS_PAUSE = 4;
    public static final int PS_RESET = 5;
    public static final String AUDIO_PREFIX = "audio/";
    public MediaFormat mediaFormat;
    public MediaExtractor extractor;
    public MediaCodec decoder;
    public AudioTrack audioTrack;
    public int audioTrackIndex;
    public int sampleRate;
    public int channelCount;
    /**
     * Length of the selected audio track in milliseconds, or 0 when no audio track was found.
     */
    public long duration;
    public volatile int playStatus;
    public float volume = 1.0f;
    /**
     * End-of-stream flags for the decoder's input and output sides. The loop idles only when both
     * are true, and every restart or reset clears them.
     */
    public boolean inputEOS = false;
    public boolean outputEOS = false;
    /**
     * Position in milliseconds that each loop and restart seeks back to. It stays 0 unless a
     * positive value is passed in.
     */
    public long startTime = 0;
    /**
     * End position in milliseconds, or -1 for none. readSample compares it against sample times in
     * microseconds.
     */
    public long playEndTimes;
    public Thread playerThread = null;

    public Mp3Player(String path, long startTimeTemp, long playEndTimesTemp) {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 marks that no audio track was found, and start then returns without playing.
        audioTrackIndex = -1;
        playEndTimes = playEndTimesTemp;
        duration = 0;
        // When several tracks are audio, the last one wins, because the loop does not break.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith(AUDIO_PREFIX)) {
                audioTrackIndex = i;
            }
        }
        if (audioTrackIndex >= 0) {
            extractor.selectTrack(audioTrackIndex);
            mediaFormat = extractor.getTrackFormat(audioTrackIndex);
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // KEY_DURATION is in microseconds, so dividing by 1000 gives milliseconds; for
            // example, 3,500,000 becomes 3500.
            duration = mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
        }
        if (startTimeTemp > 0){
            startTime = startTimeTemp;
        }
        playStatus = PS_IDLE;
    }

    /**
     * Decoding loop run on playerThread. It owns the decoder for its whole life and releases it
     * once it sees PS_STOP.
     */
    public class SyncRunnable implements Runnable {
        private SyncRunnable() {}

        @Override
        public void run() {

            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            // Drops a decoder left from an earlier run before creating a fresh one for the track's
            // MIME type.
            if (null != decoder) {
                decoder.stop();
                decoder.release();
                decoder = null;
            }
            try {
                decoder = MediaCodec.createDecoderByType(mime);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null == decoder) {
                return;
            }
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            inputEOS = outputEOS = false;
            // startTime is in milliseconds and the extractor takes microseconds. Seeking to the
            // previous sync sample may land slightly before it.
            extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            while (playStatus != PS_STOP) {
                // Restart and reset both clear buffered audio and rewind to startTime. Only
                // restart plays the track again and returns to PS_START; reset leaves the track
                // paused and the status at PS_IDLE.
                if (playStatus == PS_RESTART || playStatus == PS_RESET) {
                    inputEOS = outputEOS = false;
                    if(audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                        audioTrack.pause();
                        audioTrack.flush();
                        if (playStatus == PS_RESTART) {
                            audioTrack.play();
                        }
                    }
                    decoder.flush();
                    extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    if(playStatus == PS_RESTART) {
                        playStatus = PS_START;
                    } else {
                        playStatus = PS_IDLE;
                    }
                }
                // Sleeps in 50 ms steps instead of spinning while paused, idle or finished, and
                // checks playStatus again after each step.
                if ((inputEOS && outputEOS) || (playStatus == PS_PAUSE) || (playStatus == PS_IDLE)) {
                    waitfor(50);
                    continue;
                }
                // Feeds at most one input sample per pass, then polls for output with a zero
                // timeout so the loop never waits on the decoder.
                readSample();

                int status = decoder.dequeueOutputBuffer(info, 0);
                if (status >= 0) {
                    ByteBuffer outputBuffer;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outputBuffer = decoder.getOutputBuffer(status);
                    } else {
                        outputBuffer = decoder.getOutputBuffers()[status];
                    }
                    // Copies info.size bytes of decoded PCM out before the buffer goes back to the
                    // codec. In stream mode the write blocks while the track's buffer is full,
                    // which paces this loop to the playback rate.
                    byte[] buffer = new byte[info.size];
                    outputBuffer.get(buffer);
                    outputBuffer.clear();
                    if (buffer.length > 0) {
                        audioTrack.write(buffer, 0, buffer.length);
                    }

                    decoder.releaseOutputBuffer(status, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEOS = true;
                    }
                } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Keeps the decoder's reported output format in mediaFormat.
                    mediaFormat = decoder.getOutputFormat();
                }
            }
            // Reached only after PS_STOP, so the decoder is always freed on this thread.
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }

    /**
     * Maps the channel count to an output mask; counts other than 1, 2 or 6 throw. The buffer is
     * twice the platform minimum. If construction throws, audioTrack is left null when called from
     * start, which start checks.
     */
    private void initAudioTrack(int sampleRate, int nbChannels) {
        int channelConfig;

        switch (nbChannels) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            default:
                throw new IllegalArgumentException();
        }

        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT, 2 * minSize,
                    AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void waitfor(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Pauses the track at once. The thread idles on its next status check, but a write already in
     * progress waits on the paused track until it resumes or stops.
     */
    public void pause() {
        playStatus = PS_PAUSE;
        if(null != audioTrack) {
            audioTrack.pause();
        }
    }

    public void reStart() {
        playStatus = PS_RESTART;
    }

    /**
     * Moves one compressed sample into a free decoder input buffer and returns true, or returns
     * false when no buffer was free. It is synchronized with seekTo because both move the
     * extractor.
     */
    public synchronized boolean readSample() {

        boolean ret = true;
        int inIndex = decoder.dequeueInputBuffer(0);
        if (inIndex >= 0) {
            ByteBuffer buffer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buffer = decoder.getInputBuffer(inIndex);
            } else {
                buffer = decoder.getInputBuffers()[inIndex];
            }
            int sampleSize = extractor.readSampleData(buffer, 0);

            long presentationTimeUs = 0;
            // The extractor advances before its time is read, so presentationTimeUs is the time of
            // the next sample, not of the one just copied.
            extractor.advance();
            // Loop back to the start position at the end of the stream or at playEndTimes
            if (sampleSize <= 0) {
                extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                sampleSize = 0;
                presentationTimeUs = 0;
            } else {

                presentationTimeUs = extractor.getSampleTime();
                // For example, with playEndTimes 5000 the limit is 5,000,000 microseconds, so the
                // first sample at or past it rewinds to startTime.
                if(playEndTimes != -1 && presentationTimeUs >= playEndTimes * 1000){
                    extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);// 此办法的意思是，搜索指定时间点上的关--键帧
                }
            }

            // At the end of data a zero-size buffer is queued, flagged as end of stream only if
            // inputEOS is set.
            decoder.queueInputBuffer(inIndex, 0, sampleSize, presentationTimeUs, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);

        } else if (MediaCodec.INFO_TRY_AGAIN_LATER == inIndex) {
            ret = false;
        } else if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == inIndex) {
            mediaFormat = decoder.getOutputFormat();
            ret = false;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * The thread is joined before the extractor is released, because the thread reads from the
     * extractor.
     */
    public void release() {
        stopThreadAndTrack();

        if (null != extractor) {
            extractor.release();
            extractor = null;
        }
        playStatus = PS_IDLE;
    }

    /**
     * Tells the player thread to stop, stops the track so that a write blocked on a full, paused
     * track returns, waits for the thread, then frees the track.
     */
    private void stopThreadAndTrack() {
        // Set first so that the loop exits as soon as the stopped track lets its write return.
        playStatus = PS_STOP;
        if(playerThread != null){
            if (null != audioTrack) {
                audioTrack.stop();
            }
            try {
                playerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playerThread = null;
        }
        if (null != audioTrack) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void reset() {
        playStatus = PS_RESET;
    }

    public void resume() {
        playStatus = PS_START;
        if(null != audioTrack) {
            audioTrack.play();
        }
    }

    /**
     * Moves only the extractor. Audio already in the decoder and the track still plays before the
     * new position is heard.
     */
    public synchronized void seekTo(long ms) {
        extractor.seekTo(ms * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    /**
     * With no track yet, the new volume is neither applied nor stored.
     */
    public void setVolume(float volume) {
        if(null != audioTrack) {
            this.volume = volume;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                audioTrack.setVolume(volume);
            } else {
                audioTrack.setStereoVolume(volume, volume);
            }
        }
    }

    public void start() {
        if (audioTrackIndex < 0) {
            return;
        }
        // Any earlier thread and track are shut down first, so calling start again restarts
        // decoding from startTime with a new track.
        stopThreadAndTrack();
        playStatus = PS_START;
        initAudioTrack(sampleRate, channelCount);
        if (null == audioTrack) {
            playStatus = PS_IDLE;
            return;
        }
        // Sets the playback rate to the source sample rate, the same rate the track was built
        // with.
        audioTrack.setPlaybackRate(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            audioTrack.setVolume(volume);
        } else {
            audioTrack.setStereoVolume(volume, volume);
        }
        audioTrack.play();
        SyncRunnable runnable = new SyncRunnable();
        playerThread = new Thread(runnable, "soul.shortvideo.mp3player.thread");
        playerThread.start();
    }

    /**
     * Unlike release, this neither joins the thread nor frees the track. The thread frees the
     * decoder and exits on its own.
     */
    public void stop() {
        playStatus = PS_STOP;
        if(null != audioTrack) {
            audioTrack.stop();
        }
    }
}
