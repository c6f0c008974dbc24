package com.cynevel.slmediasdkandroid.capture.recorder;

/**
 * Told by a MediaRecorder when recording starts, fails to start, or stops with its output file.
 */
public interface RecorderListener {

    void onStartRecordSuccess();

    void onStartRecordFailed(String error);

    void onStopRecord(String outputPath);
}
