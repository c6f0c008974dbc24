/*
 * Decodes the source's audio with a MediaCodec decoder into a temporary raw PCM file, then has
 * PcmToWavUtil write a WAV to the destination path or Uri, and deletes the PCM file. Threading
 * matches the M4A copier: start() runs SyncRunnable on a new thread, and stop() and release() set
 * the volatile isStop flag that the loop polls. Inside the loop, readSample() feeds at most one
 * compressed sample to the decoder per pass and run() drains at most one decoded buffer. The loop
 * ends when both inputEOS and outputEOS are set, or when stopped. Progress goes up to 0.99 while
 * decoding; 1 is sent only after a successful WAV conversion.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * MP4转WAV。
 * 使用步骤如下：
 * 1、实例化
 * 2、调用setProgressListener(new ProgressListener(){...}
 * 3、调用start()
 * 4、使用完后调用release()
 */
public class Mp4ToWAV {
    public static final String TAG = "Mp4ToM4a";
    public static final String AUDIO_PREFIX = "audio/";

    public final String srcFileName;   //源文件名，与srcUri二选一
    public final String dstFileName;   //目的文件名，与dstUri二选一
    public Context context;
    public final Uri srcUri;           //源uri
    public final Uri dstUri;           //目的uri
    public MediaExtractor extractor;   //分离器
    public long duration;              //时长
    /**
     * This value and inputChannel come from the input track format and are the only audio
     * parameters passed to PcmToWavUtil.
     */
    public int inputSampleRate;        //采样率
    public int inputChannel;           //声道数
    public ParcelFileDescriptor pfdDst;    //目的pfd
    public MediaCodec mediaCodec;
    /**
     * Holds the last audio track's input format, and is replaced by the decoder's output format
     * whenever the decoder reports a change.
     */
    public MediaFormat mediaFormat;
    /**
     * Set by readSample() once the extractor runs dry. outputEOS is set by run() when the decoder
     * emits its end-of-stream flag. Both are reset before the loop starts.
     */
    public boolean inputEOS = false;
    public boolean outputEOS = false;
    /**
     * 进度监听
     */
    public interface ProgressListener {
        /**
         * 显示进度
         *
         * @param progress 0.0 ~ 1.0
         */
        void onProgress(double progress);
    }
    public ProgressListener progressListener;
    public static final double PROGRESS_UNKNOWN = -1;
    /**
     * 百分比递增的进度；如果progress为1，则表示执行完毕。
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public Thread workThread = null;
    /**
     * Volatile so that stop() and release() called from another thread reach the worker's loop.
     */
    public volatile boolean isStop;    //working判断

    public Mp4ToWAV(@NonNull String srcFileName, @NonNull String dstFileName) {
        this.srcFileName = srcFileName;
        this.dstFileName = dstFileName;
        this.srcUri = null;
        this.dstUri = null;
    }
    /**
     * 文件转uri
     * @param src 源文件
     * @param dst 目的uri
     */
    public Mp4ToWAV(Context context,@NonNull String src, @NonNull Uri dst) {
        this.context = context;
        this.srcFileName = src;
        this.dstFileName = null;
        this.srcUri = null;
        this.dstUri = dst;

    }
    /**
     * uri转文件
     * @param src 源uri
     * @param dst 目的文件
     */
    public Mp4ToWAV(Context context,@NonNull Uri src, @NonNull String dst) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = dst;
        this.srcUri = src;
        this.dstUri = null;

    }
    /**
     * uri转uri
     * @param src 源uri
     * @param dst 目的uri
     */
    public Mp4ToWAV(Context context,@NonNull Uri src, @NonNull Uri dst) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = null;
        this.srcUri = src;
        this.dstUri = dst;

    }

    /**
     * 开始
     */
    public void start() {
        isStop = false;
        Runnable runnable = new SyncRunnable();
        workThread = new Thread(runnable, "soul.shortvideo.mp4tom4a.thread");
        workThread.start();
    }

    /**
     * 停止
     */
    public void stop() {
        isStop = true;
    }

    /**
     * 释放
     */
    public void release() {
        // Setting isStop before join() makes the worker leave its loop and finish its cleanup and
        // WAV step before release() returns.
        if (!isStop) {
            isStop = true;
        }
        if (workThread != null) {
            try {
                workThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            workThread = null;
        }
    }

    /**
     * 获取音轨信息
     */
    private boolean getFileInfo() {
        extractor = new MediaExtractor();
        try {
            if (srcFileName != null) {
                extractor.setDataSource(srcFileName);
            } else {
                extractor.setDataSource(context,srcUri, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean flag = false;
        //寻找音轨
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            mediaFormat = extractor.getTrackFormat(i);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            // Each audio track is selected, and any decoder already built for an earlier audio
            // track is stopped and replaced. The duration, sample rate, channel count and decoder
            // left at the end all belong to the last audio track.
            if (mime.startsWith(AUDIO_PREFIX)) {
                extractor.selectTrack(i);
                duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                inputSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                inputChannel = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                if (mediaCodec != null) {
                    mediaCodec.stop();
                    mediaCodec.release();
                    mediaCodec = null;
                }
                try {
                    mediaCodec = MediaCodec.createDecoderByType(mime);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                // No surface, no crypto and flags 0 configure a decoder whose output comes back as
                // ByteBuffers, which run() copies to the PCM file.
                mediaCodec.configure(mediaFormat, null, null,0);
                mediaCodec.start();
                flag = true;
            }
        }
        // False when no audio track was found or when a decoder could not be created.
        return  flag;
    }

    public class SyncRunnable implements Runnable {
        private SyncRunnable() {}

        @Override
        public void run() {
            //走到这里已经是独立线程了，可以使用循环直接获取了。

            //分析文件结构
            if (!getFileInfo()) {
                extractor.release();
                return;
            }
            String pcmPath = null;
            FileOutputStream fos = null;
            if (dstFileName != null) {
                try {
                    // For a file destination, the temporary PCM file sits next to it: "out.wav"
                    // gives "out.wav_<millis>.pcm". A Uri destination uses the app's external
                    // cache directory instead.
                    pcmPath = dstFileName +
                            "_" +
                            System.currentTimeMillis() +
                            ".pcm";
                    fos = new FileOutputStream(pcmPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                String fileName = System.currentTimeMillis() + ".pcm";
                File file = new File(context.getExternalCacheDir() + "/" + fileName);
                pcmPath = file.toString();
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // If the temporary file cannot be opened, the extractor and decoder are released and
            // no progress is reported.
            if (fos == null) {
                extractor.release();
                mediaCodec.stop();
                mediaCodec.release();
                return;
            }


            //循环解码
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            bufferInfo.presentationTimeUs = 0;
            inputEOS = false;
            outputEOS = false;
            boolean writeFailed = false;
            while (!isStop && (!inputEOS || !outputEOS)) {
                // Both codec calls use a zero timeout, so the loop polls without blocking and
                // keeps feeding input while it waits for output.
                readSample();
                int outPutBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                if (outPutBufferIndex >= 0) {
                    ByteBuffer outputBuffer;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outputBuffer = mediaCodec.getOutputBuffer(outPutBufferIndex);
                    } else {
                        outputBuffer = mediaCodec.getOutputBuffers()[outPutBufferIndex];
                    }
                    // Copies exactly bufferInfo.size bytes of decoded PCM. An empty buffer, such
                    // as one that only carries the end-of-stream flag, writes nothing.
                    byte[] buffer = new byte[bufferInfo.size];
                    if (bufferInfo.size > 0) {
                        outputBuffer.get(buffer);
                        outputBuffer.clear();
                        try {
                            fos.write(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                            writeFailed = true;
                            break;
                        }
                    }

                    // Each dequeued output buffer must go back to the decoder, or the decoder runs
                    // out of buffers and stops producing output.
                    mediaCodec.releaseOutputBuffer(outPutBufferIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEOS = true;
                    }
                } else if (outPutBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Only mediaFormat is updated. The sample rate and channel count used for the
                    // WAV header stay those read from the input format.
                    mediaFormat = mediaCodec.getOutputFormat();
                }
            }

            //释放
            extractor.release();
            mediaCodec.stop();
            mediaCodec.release();
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // When a write fails, the partial PCM file is deleted and the method returns without
            // creating the WAV or reporting completion.
            if (writeFailed) {
                new File(pcmPath).delete();
                return;
            }

            PcmToWavUtil ptwUtil = new PcmToWavUtil(inputSampleRate, inputChannel);
            boolean converted;
            if (dstFileName != null) {
                converted = ptwUtil.pcmToWav(pcmPath, dstFileName);
            } else {
                ParcelFileDescriptor wavPfd = null;
                try {
                    // Mode "w" opens the Uri for writing. If it cannot be opened, the temporary
                    // PCM file is deleted and no progress is reported.
                    wavPfd = context.getContentResolver().openFileDescriptor(dstUri, "w");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    new File(pcmPath).delete();
                    return;
                }
                converted = ptwUtil.pcmToWav(pcmPath, Objects.requireNonNull(wavPfd).getFileDescriptor());
                try {
                    wavPfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //删除pcm
            File tempPcmFle = new File(pcmPath);
            tempPcmFle.delete();

            //进度 完毕
            if (converted && progressListener != null) {
                progressListener.onProgress(1);
            }
        }
    }

    /**
     * Queues at most one sample, or the end-of-stream marker, into a free decoder input buffer.
     * Returns true only when a buffer was queued.
     */
    public boolean readSample() {
        int inputBufferIndex = mediaCodec.dequeueInputBuffer(0);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
            } else {
                inputBuffer = mediaCodec.getInputBuffers()[inputBufferIndex];
            }
            //从extractor中读取一帧数据
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            long sampleTimeUs = extractor.getSampleTime();
            extractor.advance();
            long presentationTimeUs;
            if (sampleSize <= 0){
                inputEOS = true;
                sampleSize = 0;
                presentationTimeUs = 0;
            } else {
                presentationTimeUs = sampleTimeUs;
                //进度
                if (progressListener != null) {
                    // For example, a sample at 2,000,000 µs in a 4,000,000 µs track gives 0.5. The
                    // cap at 0.99 leaves 1 for the callback sent after conversion.
                    double progress = (double)(presentationTimeUs / (double) duration);
                    progress = Math.min(0.99, progress);
                    progressListener.onProgress(progress);
                }
            }
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            return true;
        } else if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return false;
        }else if (inputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mediaFormat = mediaCodec.getOutputFormat();
        }
        return false;
    }

    /**
     * Sleeps the calling thread for the given milliseconds, logging an interrupt instead of
     * passing it on.
     */
    private void waitfor(long millseconds) {
        try {
            Thread.sleep(millseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
