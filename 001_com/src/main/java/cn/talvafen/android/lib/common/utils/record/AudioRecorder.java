/*
 * Captures mono 16-bit PCM from the microphone into one or more segment files and, on stop, merges
 * them into a single output file. prepare builds the AudioRecord and attaches noise suppression
 * and echo cancellation. The start methods then hand recordToFile to RxUtils.emitTrueDefault and
 * begin a one-second Handler tick that counts recordSeconds and calls stop at maxDuration. The
 * volatile status field is the shared switch: the read loop runs only while it is STATUS_START,
 * and pause, stop and reset end the loop by changing it. stop calls finishAndRelease, which merges
 * the segments, releases the recorder and returns status to STATUS_NO_READY.
 */
package cn.talvafen.android.lib.common.utils.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import app.util.ListUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.audio.encode.AudioFileUtils;
import app.lib.media.core.common.audio.encode.AudioPathUtils;
import app.camera.message.CameraSettings;

import app.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//录音
public class AudioRecorder {
    /**
     * Set true by startInternal and false by pause and stop; AudioRecorderUtil also clears it when
     * a start fails.
     */
    public static boolean recording;
    public static final int channelCount = 1;               //通道数
    public static final int highSampleRate = 48000;   //高采样率
    public static final int lowSampleRate = 16000;    //低采样率
    public static final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }

    /**
     * Set by prepare to the minimum buffer size, and also the chunk size of each read in
     * recordToFile.
     */
    public int bufferSize = 0;
    public int recordSeconds = 0;
    /**
     * prepare and the merge both read this, so setSampleRate only changes the capture rate if it
     * is called before prepare.
     */
    public int sampleRate = 48000;     //采样率
    public AudioRecord audioRecord;
    /**
     * A limit in seconds, checked by the timer; with 90, ticks 1 to 89 report onRecording and tick
     * 90 calls stop instead.
     */
    public int maxDuration = 90;
    public String outputPath;
    public AcousticEchoCanceler echoCanceler;
    public NoiseSuppressor noiseSuppressor;
    /**
     * Volatile because the read loop polls it while the caller's thread changes it.
     */
    public volatile Status status = Status.STATUS_NO_READY;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the timer ticks run there.
     */
    public Handler handler = new Handler();
    /**
     * Holds base paths, one per recordToFile run; finishAndRelease turns them into PCM paths only
     * at merge time.
     */
    public List<String> segmentPaths = new ArrayList<>();
    public OnRecordingListener recordingListener;
    public RecordListener recordListener;

    /**
     * 读取数据写入文件
     */
    private void recordToFile(RecordStreamListener recordStreamListener) {
        // Opens a segment file, then reads chunks into it until status leaves STATUS_START, then
        // closes it.
        Logger.e("current Thread = " + Thread.currentThread().getName() + ",thread size = " + Thread.activeCount());
        FileOutputStream fos = null;
        byte[] bytes = new byte[bufferSize];
        try {
            String path = outputPath;
            // On the first start, status is still STATUS_READY and the segment uses outputPath as
            // is. After a pause, the segment count is appended: with one segment so far, ".123"
            // becomes ".1231".
            if (status == Status.STATUS_PAUSE) path += segmentPaths.size();
            segmentPaths.add(path);
            File file = new File(AudioPathUtils.getPcmPath(path));
            if (file.exists()) {
                file.delete();
            }
            // The audio folder of the cache is made on first use.
            file.getParentFile().mkdirs();
            // If opening fails with FileNotFoundException, fos stays null; the loop still runs,
            // but it writes nothing and never calls the stream listener.
            fos = new FileOutputStream(file);
        } catch (IllegalStateException e) {
            e.getMessage();
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            e.getMessage();
        }
        //将录音状态设置成正在录音状态
        status = Status.STATUS_START;
        while (status == Status.STATUS_START) {
            int read = audioRecord.read(bytes, 0, bufferSize);
            if (fos != null) {
                if (read > 0) {
                    // The status is checked again because pause or stop may have changed it during
                    // the blocking read, and such a chunk is dropped.
                    if (status == Status.STATUS_START) {
                        try {
                            fos.write(bytes, 0, read);
                            if (recordStreamListener != null) {
                                // The listener gets the whole buffer length as length and the read
                                // count as len; only the first len bytes are valid, and the call
                                // is skipped if the write threw.
                                recordStreamListener.recordOfByte(bytes, 0, bytes.length, read);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }

            }
        }
        if (fos != null) {
            try {
                fos.close();// 关闭写入流
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }


    /**
     * This is the same AudioPathUtils.getFilePath mapping that mergeSegments writes to, so callers
     * find the merged file by its base name.
     */
    public static String getStoragePath(String path) {
        return AudioPathUtils.getFilePath(path);
    }

    /**
     * Both effects attach to this AudioRecord's session id, so this must run after the AudioRecord
     * is created. create() may return null, and both effects are guarded against that.
     */
    private void initAudioEffects() {
        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
            }
        }
        if (AcousticEchoCanceler.isAvailable()) {
            // The canceller is created only when null; releaseAudioRecord nulls it so the next
            // prepare gets a new one.
            if (echoCanceler == null) {
                echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                String message = "initAEC: ---->" + echoCanceler + "\t" + audioRecord.getAudioSessionId();
                if (echoCanceler != null) {
                    echoCanceler.setEnabled(true);
                }
            }
        }
    }

    /**
     * 录音初始化
     *
     * @param outputPath 录音文件路径
     */
    public void prepare(String outputPath) {
        // Each read in recordToFile uses this same size.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
        this.outputPath = outputPath;
        // STATUS_READY lets startInternal pass its check; a READY status also makes recordToFile
        // use outputPath without a suffix.
        status = Status.STATUS_READY;
        initAudioEffects();
    }

    /**
     * 开始录音
     */
    public void start(RecordListener recordListener) {
        startInternal(null, recordListener);
    }

    /**
     * 开始录音
     */
    public void startWithStream(RecordStreamListener recordStreamListener) {
        startInternal(recordStreamListener, null);
    }

    public void startInternal(RecordStreamListener recordStreamListener, RecordListener recordListener) {
        this.recordListener = recordListener;
        // outputPath is also null after reset and after a merge, so prepare must run again before
        // each new take.
        if (status == Status.STATUS_NO_READY || TextUtils.isEmpty(outputPath)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        recording = true;
        audioRecord.startRecording();
        // recordToFile sets STATUS_START itself, so status is still READY or PAUSE when this
        // returns.
        RxUtils.emitTrueDefault(value -> {
            //将录音状态设置成正在录音状态
            recordToFile(recordStreamListener);
        });
        // recordSeconds is not reset by pause, so the count goes on across pause and resume. Each
        // start posts a new tick chain.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordSeconds++;
                if (recordSeconds >= maxDuration) {
                    stop();
                } else {
                    if (recordingListener != null) {
                        recordingListener.onRecording(recordSeconds);
                    }
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }


    /**
     * 暂停录音
     */
    public void pause() {
        // The flag is cleared even when the state check then throws.
        recording = false;
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("没有在录音");
        } else {
            // Setting STATUS_PAUSE ends the read loop, which closes the current segment file; the
            // next start opens a new segment.
            audioRecord.stop();
            status = Status.STATUS_PAUSE;
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        recording = false;
        handler.removeCallbacksAndMessages(null); //不管什么时候，都停掉倒计时，不然stop以后也会触发recordingListener.onRecording
        // Stopping before any start has nothing to merge or release, but the listener still gets
        // onStop below.
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            Logger.e("录音尚未开始");
        } else {
            audioRecord.stop();
            recordSeconds = 0;
            status = Status.STATUS_STOP;
            // A stop from STATUS_PAUSE also reaches this branch and merges the segments already
            // closed.
            finishAndRelease();
        }
        if (recordListener != null) {
            recordListener.onStop();
        }
    }

    /**
     * Discards the take: the segments are cleared without a merge, and STATUS_NO_READY ends any
     * running read loop.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        recordSeconds = 0;
        segmentPaths.clear();
        outputPath = null;
        status = Status.STATUS_NO_READY;
        releaseAudioRecord();
    }

    /** Releases both audio effects and the AudioRecord. */
    private void releaseAudioRecord() {
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void clearSegments() {
        if (!ListUtils.isEmpty(segmentPaths)) segmentPaths.clear();
    }

    /**
     * 将片段合成一个文件
     *
     * @param segmentPaths 片段文件路径
     */
    private void mergeSegments(List<String> segmentPaths) {
        // The merged file is reported through onSuccess with an event post, or through onError
        // with -300, also when an exception is thrown.
        String mergePath = outputPath;
        // Clearing outputPath makes startInternal refuse to start until prepare sets a new path.
        outputPath = null;
        RxUtils.emitTrueDefault(value -> {
            try {
                List<String> pcmFiles = new ArrayList<>();
                // Only the add below does work; the segments are merged in list order.
                for (int i = 0; i < segmentPaths.size(); i++) {
                    String cachePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/pcm/temp/";
                    File cacheDir = new File(cachePath);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    String outputFile = cachePath + System.currentTimeMillis() + ".pcm";
                    pcmFiles.add(segmentPaths.get(i));

                }
                // The segments are joined at the current sampleRate with one channel into
                // getFilePath of the saved path.
                if (AudioFileUtils.mergePcmFiles(pcmFiles, AudioPathUtils.getFilePath(mergePath), sampleRate, 1)) {
                    EventBusUtils.post(new CameraSettings());
                    if (recordListener != null) {
                        recordListener.onSuccess(AudioPathUtils.getFilePath(mergePath));
                    }
                } else {
                    if (recordListener != null) {
                        recordListener.onError(-300, "录音生成失败");
                    }
                }
            } catch (Exception e) {
                if (recordListener != null) {
                    recordListener.onError(-300, "录音生成失败");
                }
            }
        });

    }

    /**
     * 释放资源
     */
    public void finishAndRelease() {
        // The PCM paths are copied into a new list before segmentPaths is cleared, because the
        // merge runs later in the RxUtils callback. With no segments, no merge runs and no success
        // or error callback fires.
        try {
            if (segmentPaths.size() > 0) {
                List<String> segmentPathss = new ArrayList<>();
                for (String s : segmentPaths) {
                    segmentPathss.add(AudioPathUtils.getPcmPath(s));
                }
                segmentPaths.clear();
                mergeSegments(segmentPathss);
            }
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }

        try {
            releaseAudioRecord();
        } catch (Exception e) {
            e.getMessage();
        }
        // The state returns to where it was before prepare, so the next take needs prepare again.
        status = Status.STATUS_NO_READY;
    }

    /**
     * Takes effect at the next prepare and at any merge that runs later.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnRecordingListener(OnRecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    public interface OnRecordingListener {
        void onRecording(int recordingSeconds);
    }

    public interface RecordListener {
        void onError(int code, String msg);

        void onSuccess(String outputPath);

        void onStop();
    }

    public int getSegmentCount() {
        return segmentPaths.size();
    }

    public int getRecordSeconds() {
        return recordSeconds;
    }

    public Status getStatus() {
        return status;
    }
    /**
     * Only STATUS_START counts; a paused take reports false.
     */
    public boolean isRecording(){
        return status == Status.STATUS_START;
    }
}
