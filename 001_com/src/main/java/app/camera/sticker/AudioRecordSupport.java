/*
 * Reports whether audio can be recorded. From Android 6.0 (M) on, it only asks the permission
 * manager about RECORD_AUDIO. On older versions it probes the microphone instead: it starts a
 * recorder built from the static fields, checks whether it really reached the recording state, and
 * releases it in both outcomes.
 */
package app.camera.sticker;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import cn.talvafen.lib.basic.app.MartianApp;

import app.permission.PermissionManager;

public class AudioRecordSupport {
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize = 0;

    public static boolean canRecordAudio() {
        boolean canUse = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canUse = PermissionManager.getInstance().hasPermission(MartianApp.getInstance(), Manifest.permission.RECORD_AUDIO);
        } else {
            bufferSize = 0;
            // bufferSize is written only on this pre-M probe path, from the static rate, channel
            // and encoding settings.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            AudioRecord mRecorder = new AudioRecord(audioSource, sampleRate,
                    channelConfig, audioFormat, bufferSize);
            try {
                try {
                    mRecorder.startRecording();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // A failed start may throw, which is caught above, or may just leave the recorder
                // idle, so this state check, not the start call, decides the result.
                if (mRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    mRecorder.release();
                    canUse = false;
                } else {
                    mRecorder.stop();
                    mRecorder.release();
                    // The recorder is stopped only on this path, where recording did
                    // start.
                    canUse = true;
                }
            } catch (Exception e) {
            }
        }
        return canUse;
    }
}
