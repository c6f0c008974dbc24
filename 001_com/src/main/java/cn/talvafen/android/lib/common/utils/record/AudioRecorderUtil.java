/*
 * Gives a screen one AudioRecorder and one MediaPlayer, tied together by recordPath, a base name
 * rather than a full path. The record start methods set or use recordPath, call prepare and then a
 * start on the recorder, and set recordingActive. stopRecord and cancelRecording act only while
 * the recorder is in STATUS_START. The same recordPath, resolved through
 * AudioRecorder.getStoragePath, gives the file that is played, returned or deleted. The playing
 * flag tracks the player: startPlay starts playback when it is false and stops it when it is true.
 */
package cn.talvafen.android.lib.common.utils.record;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.TextView;

import app.net.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.lang3.StringUtils;

public class AudioRecorderUtil {
    /**
     * An empty string means no take; deleteRecordFile and deleteAudioFile reset it to that.
     */
    public String recordPath = "";
    public AudioRecorder audioRecorder;
    public boolean playing;
    /**
     * Set true after a successful start and false after stopRecord or cancelRecording takes
     * effect.
     */
    public static boolean recordingActive;

    //用于播放的变量
    public MediaPlayer mediaPlayer;
    public AudioRecorderUtil.OnPlayListener playListener;

    public AudioRecorderUtil() {
        this.audioRecorder = new AudioRecorder();
    }

    /**
     * 删除录音文件
     */
    public void deleteRecordFile() {
        // Resolves the file the same way the merge wrote it, then forgets the name whether or not
        // the file existed.
        if (StringUtils.isEmpty(recordPath)) return;
        File file = new File(AudioRecorder.getStoragePath(recordPath));
        if (file.exists()) {
            file.delete();
        }
        recordPath = "";
    }

    /**
     * 开始播放
     */
    public void playRecord() {
        playFile(getRecordFilePath());
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (playing) {
            playing = false;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlay() {
        if (!playing) {
            playing = true;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }


    /**
     * 获取录音文件路径
     */
    public String getRecordFilePath() {
        // If no take exists, this makes up a time-based name with no leading dot, so the path it
        // returns may point to no file.
        if (TextUtils.isEmpty(recordPath))
            recordPath = String.valueOf(System.currentTimeMillis());
        return AudioRecorder.getStoragePath(recordPath);
    }

    /**
     * 开始录音
     */
    public void startRecord(final AudioRecorder.RecordListener listener) {
        startRecordInternal(null, listener);
    }

    public boolean startRecordStream(RecordStreamListener recordStreamListener) {
        try {
            // A dot followed by the current millisecond time names the take.
            recordPath = String.valueOf("." + System.currentTimeMillis());
            String message = "tempPathstart = " + recordPath;
            audioRecorder.prepare(recordPath);
            audioRecorder.startWithStream(recordStreamListener);
            recordingActive = true;
            return true;
        } catch (Exception e) {
            // Any failure of prepare or start is shown as a toast and reported as false.
            ToastUtils.showText("录音失败,请返回重试");
            AudioRecorder.recording = false;
            return false;
        }
    }

    public void startRecordInternal(RecordStreamListener recordStreamListener, final AudioRecorder.RecordListener listener) {
        try {
            recordPath = String.valueOf("." + System.currentTimeMillis());
            String message = "tempPathstart = " + recordPath;
            audioRecorder.prepare(recordPath);
            audioRecorder.startInternal(recordStreamListener, listener);
            recordingActive = true;
        } catch (Exception e) {
            AudioRecorder.recording = false;
            if (listener != null) {
                // Failures reach the listener as code -100 rather than being thrown.
                listener.onError(-100, "录音失败,请返回重试");
            }

        }
    }

    /**
     * 取消当前录音
     */
    public void cancelRecording() {
        AudioRecorder.Status status = audioRecorder.getStatus();
        // isRecording is true only in STATUS_START, so a paused take is neither cancelled here nor
        // stopped by stopRecord.
        if (isRecording() && status != AudioRecorder.Status.STATUS_NO_READY && status != AudioRecorder.Status.STATUS_READY) {
            audioRecorder.reset();
            recordingActive = false;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        AudioRecorder.Status status = audioRecorder.getStatus();
        if (isRecording() && status != AudioRecorder.Status.STATUS_NO_READY && status != AudioRecorder.Status.STATUS_READY) {
            audioRecorder.stop();
            recordingActive = false;
        }
    }

    /**
     * 获取当前播放的秒数
     */

    public int getCurrentPlaySeconds() {
        int playSeconds = 0;
        if (mediaPlayer != null) {
            // Rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
            playSeconds = (mediaPlayer.getCurrentPosition() + 500) / 1000;
        }
        return playSeconds;
    }

    /**
     * 删除录音 所有分页
     */

    public void clearRecordedSegments() {
        audioRecorder.clearSegments();
    }

    /**
     * 开始播放
     */
    public void startPlay(String path, final TextView txt) {
        String message = "path:" + path;
        // The call works as a toggle: it starts playback when idle and stops it when already
        // playing.
        if (!playing) {
            if (mediaPlayer != null) {
                // The old player is released before it is replaced by a new one.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (!StringUtils.isEmpty(path)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    File file = new File(path);
                    // The stream is closed right after setDataSource has taken its file
                    // descriptor.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        mediaPlayer.setDataSource(fileInputStream.getFD());
                    } finally {
                        fileInputStream.close();
                    }
                    mediaPlayer.prepare();
                    if (txt != null) {
                        // The duration is rounded to whole seconds in the same way as
                        // getCurrentPlaySeconds.
                        txt.setText(((mediaPlayer.getDuration() + 500) / 1000) + "s");
                    }
                    mediaPlayer.start();
                    if (playListener != null) {
                        playListener.starPlay();
                    }
                    playing = true;
                    //设置播放完毕的事件，此时将播放状态设置为停止
                    mediaPlayer.setOnCompletionListener(player -> {
                        stopPlay();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showText("找不到录音");
            }
        } else {
            stopPlay();
        }
    }

    public void stopPlay() {
        // With no player, nothing happens: the flag stays as it is and no listener is called.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
            if (playListener != null) {
                playListener.stopPlay();
            }
        }
    }

    /**
     * 是否录音
     */
    public boolean isRecordingStarted() {
        return audioRecorder.isRecording();
    }

    /**
     * 获取是否在播放录音
     */
    public boolean isPlaying() {
        return playing;
    }


    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * 播放
     */

    public void playFile(String path) {
        startPlay(path, null);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setPlayListener(AudioRecorderUtil.OnPlayListener listener) {
        this.playListener = listener;
    }

    public interface OnPlayListener {
        void starPlay();

        void stopPlay();
    }

    public String getRecordPath() {
        return recordPath;
    }

    public boolean isRecording() {
        return audioRecorder.isRecording();
    }

    public void setSampleRate(int sampleRate) {
        audioRecorder.setSampleRate(sampleRate);
    }

    public void setMaxDuration(int maxDuration) {
        audioRecorder.setMaxDuration(maxDuration);
    }

    /**
     * Names the file of the next take (the voice card page records into one temp file); startRecord
     * with a stream listener then records into it.
     */
    public void createAudioFile(String name) {
        recordPath = name;
    }

    /**
     * Starts a take into the file createAudioFile named; false when the recorder can't start.
     */
    public boolean startRecord(RecordStreamListener recordStreamListener) {
        // Uses recordPath as it is; if createAudioFile left it empty, startInternal throws on the
        // empty path and this returns false.
        try {
            audioRecorder.prepare(recordPath);
            audioRecorder.startWithStream(recordStreamListener);
            recordingActive = true;
            return true;
        } catch (Exception e) {
            AudioRecorder.recording = false;
            return false;
        }
    }

    /** The finished take's file. */
    public String getTempPath() {
        return getRecordFilePath();
    }

    public void cancelRecord() {
        cancelRecording();
    }

    /** Frees the recorder and the player of the take. */
    public void release() {
        // Merges any remaining segments and releases the recorder before the player is stopped.
        audioRecorder.finishAndRelease();
        stopPlay();
    }

    /** Deletes the take's file, where the recorder wrote it. */
    public void deleteAudioFile() {
        if (!TextUtils.isEmpty(recordPath)) {
            // Deletes the file at the same resolved path that getRecordFilePath and getTempPath
            // return.
            new File(getRecordFilePath()).delete();
        }
        recordPath = "";
    }
}
