/*
 * Records microphone audio at 44100 Hz, stereo, 16-bit, to a file, either as raw PCM or as AAC
 * with ADTS headers. start opens the file, starts a MediaCodec AAC encoder and an AudioRecord, and
 * launches a capture thread, plus an encoder thread for DST_AAC. The capture thread copies each
 * read into a new array. In AAC mode the arrays go into a bounded queue that the encoder thread
 * drains through MediaCodec into the buffered stream; in PCM mode they go to the listener, or to
 * the file when no listener is set. pause and resume flip isRecording for the capture thread, and
 * stop sets isStopped, joins both threads, then closes the file and releases the recorder and
 * encoder.
 */
package com.cynevel.slmediasdkandroid.shortVideo.audioRecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class AudioRecorder {
    public static final String TAG = "SLAudioRecorder";
    //文件保存方式
    public static final int DST_PCM = 0;
    public static final int DST_AAC = 1;
    //AudioCaptor
    public AudioRecord audioRecorder;
    public Thread recorderThread;
    public byte[] mBuffer;
    /**
     * Tri-state: -1 after start, 0 when paused, 1 when resumed. In the -1 state the capture thread
     * keeps reading, because neither branch sets pauseReading.
     */
    public volatile int isRecording;
    /**
     * Volatile because both worker loops poll it to know when to finish.
     */
    public volatile boolean isStopped;
    //AudioEncoder
    public MediaCodec audioEncoder;
    /**
     * Indexed by the ids returned from dequeueInputBuffer and dequeueOutputBuffer; the output
     * array is refreshed during the final drain.
     */
    public ByteBuffer[] encodeInputBuffers;
    public ByteBuffer[] encodeOutputBuffers;
    public MediaCodec.BufferInfo audioEncodeBufferInfo;
    //file
    public FileOutputStream fileOutputStream;
    public BufferedOutputStream audioBos;
    public Thread encoderThread;
    /**
     * Used only in AAC mode; holds at most 200 chunks, so up to 200 × 2048 = 409,600 bytes can
     * wait for the encoder.
     */
    public ArrayBlockingQueue<byte[]> queue;
    public int bitRate, saveType;
    public String fileName;
    public AudioRecorderListener recorderListener;
    /**
     * Passed as KEY_MAX_INPUT_SIZE, well above the 2048-byte chunks that are queued.
     */
    public static final int MAX_BUFFER_SIZE = 8192;

    public AudioRecorder(int bitRate, int saveType, @NonNull String fileName, AudioRecorderListener listener) {
        this.bitRate = bitRate;
        this.fileName = fileName;
        this.saveType = saveType;
        recorderListener = listener;
        // Reused by every read, which is why each chunk is copied out before it is handed on.
        mBuffer = new byte[2048];
        queue = new ArrayBlockingQueue<>(200);
    }

    public void pause() {
        isRecording = 0;
    }

    public void resume() {
        isRecording = 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void start() {
        // Resets both flags before the threads start, so a recorder that was stopped can be
        // started again.
        isStopped = false;
        isRecording = -1;
        File file = new File(fileName);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        try {
            // If the file already exists, FileOutputStream truncates it.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            if(recorderListener!=null)recorderListener.onError(1);
            return;
        }
        // Buffers 200 × 1024 = 204,800 bytes before it writes to the file.
        audioBos = new BufferedOutputStream(fileOutputStream, 200 * 1024);
        // On encoder failure the stream is closed and onError(1) is reported, and no recorder or
        // thread is started.
        if (initAudioEncoder() < 0) {
            try {
                audioBos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            audioBos = null;
            if(recorderListener!=null)recorderListener.onError(1);
            return;
        }
        initAudioRecord();
        audioRecorder.startRecording();
        recorderThread = new Thread(new RecorderRunnable(), "soul.shortvideo.audioRecorder.recorderThread");
        recorderThread.start();
        // In PCM mode the encoder is still started, but nothing ever feeds or drains it.
        if (saveType == DST_AAC) {
            encoderThread = new Thread(new EncoderRunnable(), "soul.shortvideo.audioRecorder.encoderThread");
            encoderThread.start();
        }
    }

    /**
     * The order matters: joining the capture thread stops new chunks, and joining the encoder
     * thread lets it empty the queue and send end of stream. Only after that is the file flushed
     * and closed, and the recorder and encoder released, once no thread still uses them.
     */
    public void stop() {
        isStopped = true;
        if (recorderThread != null) {
            try {
                recorderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (encoderThread != null) {
            try {
                encoderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (audioBos != null) audioBos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (audioBos != null) {
                try {
                    audioBos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioBos = null;
                }
            }
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder.release();
            audioRecorder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
        if(recorderListener!=null)
            recorderListener.onStopped("stopped");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int initAudioEncoder() {
        try {
            // audio/mp4a-latm is the same MIME type as MIMETYPE_AUDIO_AAC.
            audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            // 44100 Hz and 2 channels match the AudioRecord settings and the fixed fields in the
            // ADTS header; bitRate is passed on as bits per second.
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    44100, 2);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_BUFFER_SIZE);
            audioEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns -1 only when the codec could not be created, which makes start report an error.
        if (audioEncoder == null) return -1;
        audioEncoder.start();
        encodeInputBuffers = audioEncoder.getInputBuffers();
        encodeOutputBuffers = audioEncoder.getOutputBuffers();
        audioEncodeBufferInfo = new MediaCodec.BufferInfo();
        return 0;
    }

    private void initAudioRecord() {
        int bufferSize = AudioFormat.CHANNEL_IN_STEREO;
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100,
                bufferSize, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative code on error, and the max then falls back to 2048,
        // one full read of mBuffer.
        bufferSizeInBytes = Math.max(bufferSizeInBytes, 2048);
        audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                bufferSize, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
    }

    /**
     * Blocks while the queue is full, which holds back the capture thread; if the thread is
     * interrupted, the chunk is dropped.
     */
    private void putPCMData(byte[] buffer) {
        try {
            queue.put(buffer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of blocking when the queue is empty. The encoder thread is the only
     * consumer, so take never waits after the check.
     */
    private byte[] getPCMData() {
        try {
            if (queue.isEmpty()) return null;
            return queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void encodePCM() {
        // Keeps running after stop until every queued chunk is encoded; when the queue is empty it
        // polls every 50 ms.
        while (!isStopped || !queue.isEmpty()) {
            if (queue.isEmpty()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            byte[] buffer = getPCMData();
            if (buffer == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // Waits without limit for a free input buffer; each chunk is queued with presentation
            // time 0 and no flags.
            int inputId = audioEncoder.dequeueInputBuffer(-1);
            if (inputId >= 0) {
                ByteBuffer inputBuffer = encodeInputBuffers[inputId];
                inputBuffer.clear();
                inputBuffer.limit(buffer.length);
                inputBuffer.put(buffer);
                audioEncoder.queueInputBuffer(inputId, 0, buffer.length, 0, 0);
            }
            // Waits up to 10 ms for output, and any negative status ends this drain pass until the
            // next chunk.
            int outputId = audioEncoder.dequeueOutputBuffer(audioEncodeBufferInfo, 10000);
            while (outputId >= 0) {
                writeAdtsPacket(outputId);
                audioEncoder.releaseOutputBuffer(outputId, false);
                outputId = audioEncoder.dequeueOutputBuffer(audioEncodeBufferInfo, 10000);
            }
        }
        // Signals end of stream and drains the packets still held by the encoder.
        int eosId = audioEncoder.dequeueInputBuffer(-1);
        // End of stream is sent as an empty input buffer; the loop then reads output until a
        // buffer carries the end-of-stream flag.
        if (eosId < 0) return;
        audioEncoder.queueInputBuffer(eosId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        while (true) {
            int outputId = audioEncoder.dequeueOutputBuffer(audioEncodeBufferInfo, 10000);
            if (outputId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encodeOutputBuffers = audioEncoder.getOutputBuffers();
            }
            // Other negative statuses, such as try-again or a format change, just poll again.
            if (outputId < 0) continue;
            // Empty buffers, such as the one that only carries end of stream, are released without
            // being written.
            if (audioEncodeBufferInfo.size > 0) {
                writeAdtsPacket(outputId);
            }
            audioEncoder.releaseOutputBuffer(outputId, false);
            if ((audioEncodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
        }
    }

    /** Writes the encoder's output buffer outputId, as described by audioEncodeBufferInfo, to the file. */
    private void writeAdtsPacket(int outputId) {
        // Each packet is a 7-byte header plus the payload; for example, a 371-byte AAC frame
        // becomes 378 bytes. The position is reset to offset after the copy.
        int outBitsSize = audioEncodeBufferInfo.size;
        int outPacketSize = outBitsSize + 7;
        ByteBuffer outBuffer = encodeOutputBuffers[outputId];
        outBuffer.position(audioEncodeBufferInfo.offset);
        outBuffer.limit(audioEncodeBufferInfo.offset + outBitsSize);
        byte[] data = new byte[outPacketSize];
        addADTStoPacket(44100, data, outPacketSize);
        outBuffer.get(data, 7, outBitsSize);
        outBuffer.position(audioEncodeBufferInfo.offset);
        try {
            audioBos.write(data, 0, outPacketSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 7-byte ADTS header for AAC with channel config 2. 64000, 48000 and 32000 Hz get
     * their own index, and every other rate, 44100 included, uses index 4. The profile is stored
     * minus one. The 13-bit frame length is split into 2, 8 and 3 bits across bytes 3 to 5; for a
     * length of 378 these come out as 0x80, 0x2F and 0x5F, and 47 × 8 + 2 = 378.
     */
    public static void addADTStoPacket(int sampleRate, byte[] packet, int packetLen) {
        int mProfile = 2;
        int freqIdx = 4;
        switch (sampleRate) {
            case 64000:
                freqIdx = 2;
                break;
            case 48000:
                freqIdx = 3;
                break;
            case 32000:
                freqIdx = 5;
                break;
        }
        int chanCfg = 2;

        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((mProfile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7F8) >> 3);
        packet[5] = (byte) (((packetLen & 0x7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * The private constructor means only AudioRecorder's own code can create it.
     */
    public class RecorderRunnable implements Runnable {
        private RecorderRunnable() {
        }

        @Override
        public void run() {
            try {
                int readSize, writeSize, pauseReading = 0;
                byte[] writeBytes;
                while (!isStopped) {
                    // While paused, the AudioRecord is stopped once and the loop sleeps 50 ms per
                    // pass; resuming restarts it if it is stopped.
                    if (isRecording == 0) {
                        if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                            audioRecorder.stop();
                        }
                        pauseReading = 1;
                    }
                    if (isRecording == 1) {
                        if (audioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                            audioRecorder.startRecording();
                        }
                        pauseReading = 0;
                    }
                    if (pauseReading == 1) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // Each read returns at most 2048 bytes, which is 512 stereo 16-bit frames,
                    // about 11.6 ms at 44100 Hz; reads of zero bytes or fewer are skipped.
                    readSize = audioRecorder.read(mBuffer, 0, 2048);
                    if (readSize <= 0) continue;
                    writeBytes = new byte[readSize];
                    writeSize = readSize;
                    System.arraycopy(mBuffer, 0, writeBytes, 0, readSize);
                    // In PCM mode a set listener takes the data instead of the file, so the file
                    // is created but stays empty.
                    if (saveType == DST_AAC) {
                        putPCMData(writeBytes);
                    } else if (recorderListener != null) {
                        recorderListener.onAudioData(writeBytes, writeSize);
                    } else {
                        try {
                            audioBos.write(writeBytes, 0, writeSize);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public class EncoderRunnable implements Runnable {
        private EncoderRunnable() {
        }

        @Override
        public void run() {
            encodePCM();
        }
    }

    /**
     * onError receives 1 for file or encoder setup failures, onAudioData fires only in PCM mode,
     * and onStopped fires at the end of stop.
     */
    public interface AudioRecorderListener {
        void onAudioData(byte[] data, int size);
        void onError(int code);
        void onStopped(String message);
    }
}
