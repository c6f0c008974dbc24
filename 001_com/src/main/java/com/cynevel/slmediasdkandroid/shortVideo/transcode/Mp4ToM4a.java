/*
 * Copies the compressed samples of the source's audio tracks, without decoding, into an MPEG-4
 * container on a background thread. The source and destination can each be a file path or a
 * content Uri. A Uri is opened through the Context's ContentResolver. start() launches
 * SyncRunnable, which calls getFileInfo() to open the MediaExtractor and MediaMuxer, then copies
 * one sample at a time and reports progress as sample time over track duration. stop() and
 * release() set the volatile isStop flag, which the copy loop polls; release() also waits for the
 * worker to finish its cleanup.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * MP4转M4A。
 * 使用步骤如下：
 * 1、实例化
 * 2、调用setProgressListener(new ProgressListener(){...}
 * 3、调用start()
 * 4、使用完后调用release()
 */
public class Mp4ToM4a {
    public static final String TAG = "Mp4ToM4a";
    public static final String AUDIO_PREFIX = "audio/";

    /**
     * Each constructor sets exactly one of srcFileName and srcUri; getFileInfo() tests srcFileName
     * first. The destination fields follow the same rule.
     */
    public String srcFileName;   //源文件名，与srcUri二选一
    public String dstFileName;   //目的文件名，与dstUri二选一
    public Context context;
    public Uri srcUri;           //源uri
    public Uri dstUri;           //目的uri
    public MediaExtractor extractor;   //分离器
    public MediaMuxer muxer;           //合并器
    /**
     * Read from KEY_DURATION, so it is in microseconds, the same unit as sample times. It is the
     * divisor for progress.
     */
    public long duration;              //时长
    /**
     * Holds the index returned by muxer.addTrack, not the extractor's track index; writeSampleData
     * needs the muxer's index.
     */
    public int audioTrackIndex;        //音轨索引
    /**
     * Kept as a field so the worker can close it after the muxer is released, or on the failure
     * path.
     */
    public ParcelFileDescriptor pfdDst;    //目的pfd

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
     * Volatile so that a stop() or release() made on the caller's thread is seen by the worker's
     * loop.
     */
    public volatile boolean isStop;    //working判断

    public Mp4ToM4a(@NonNull String srcFileName, @NonNull String dstFileName) {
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
    public Mp4ToM4a(Context context,@NonNull String src, @NonNull Uri dst) {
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
    public Mp4ToM4a(Context context,@NonNull Uri src, @NonNull String dst) {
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
    public Mp4ToM4a(Context context,@NonNull Uri src, @NonNull Uri dst) {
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
        // Cleared here so that a start() after stop() runs the copy loop.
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
        // Setting isStop before join() makes the worker leave its loop and run its cleanup, so
        // join() returns only after the extractor and muxer are released and the last progress
        // callback has run.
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
        // Created before setDataSource so that run() can release it even when opening the source
        // fails.
        extractor = new MediaExtractor();
        try {
            if (srcFileName != null) {
                extractor.setDataSource(srcFileName);
            } else {
                extractor.setDataSource(context,srcUri, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        //寻找音轨
        audioTrackIndex = -1;
        // Every track whose MIME type starts with "audio/" is selected and given a muxer track,
        // and its duration overwrites the earlier value.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat mediaFormat = extractor.getTrackFormat(i);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(AUDIO_PREFIX)) {
                extractor.selectTrack(i);
                duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                try {
                    if (dstFileName != null) {
                        muxer = new MediaMuxer(dstFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    } else {
                        pfdDst = context.getContentResolver()
                                .openFileDescriptor(dstUri, "rw");
                        FileDescriptor fdt = Objects.requireNonNull(pfdDst).getFileDescriptor();
                        // The MediaMuxer(FileDescriptor) constructor exists only from API 26.
                        // Below that, a Uri destination leaves muxer null and getFileInfo()
                        // returns false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            muxer = new MediaMuxer(fdt,MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (muxer != null) {
                    // Tracks must be added before muxer.start(); the muxer accepts no new tracks
                    // once started.
                    audioTrackIndex = muxer.addTrack(mediaFormat);
                    muxer.start();
                }
            }
        }

        // Success depends only on a muxer existing, so a source with no audio track returns false.
        return muxer != null;
    }

    public class SyncRunnable implements Runnable {
        private SyncRunnable() {}

        @Override
        public void run() {
            //走到这里已经是独立线程了，可以使用循环直接获取了。

            //分析文件结构
            if (!getFileInfo()) {
                extractor.release();
                try {
                    if (pfdDst != null) {
                        pfdDst.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }

            //循环合并
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            bufferInfo.presentationTimeUs = 0;
            // A 2 MiB buffer, reused for every sample; readSampleData always fills it from offset
            // 0.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024 * 2);
            while (!isStop) {
                // A negative size means the selected tracks have no samples left, which ends the
                // loop.
                int sampleSize = extractor.readSampleData(buffer, 0);
                if (sampleSize < 0) {
                    break;
                } else {
                    bufferInfo.offset = 0;
                    bufferInfo.size = sampleSize;
                    bufferInfo.flags = extractor.getSampleFlags();
                    // Timestamps are copied unchanged from the source, so the output keeps the
                    // source timeline.
                    bufferInfo.presentationTimeUs = extractor.getSampleTime();
                    muxer.writeSampleData(audioTrackIndex, buffer, bufferInfo);
                    extractor.advance();

                    //进度
                    if (progressListener != null) {
                        // For example, a sample at 1,500,000 µs in a 3,000,000 µs track gives 0.5.
                        // The result is capped at 1.0 in case a sample time exceeds the stated
                        // duration.
                        double progress = (double) (bufferInfo.presentationTimeUs / (double) duration);
                        progress = Math.min(1.0, progress);
                        progressListener.onProgress(progress);
                    }
                }
            }

            //释放
            extractor.release();
            // Runs whether the loop ended at end of data or because isStop was set. stop() writes
            // out the container before release().
            muxer.stop();
            muxer.release();
            try {
                if (pfdDst != null) {
                    pfdDst.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            //进度 完毕
            if (progressListener != null) {
                // Sent after cleanup even when the copy was stopped early.
                progressListener.onProgress(1);
            }
        }
    }
}
