/*
 * Applies preset voice effects to an audio file with the SoundTouch library and reports the output
 * path and playback rate. Each preset method turns tempo and speed settings on a 0–100 scale plus
 * a pitch into VoiceEffectParams through createParams, sets the paths, and passes them to
 * processFile with its mode. processFile runs the conversion on the io scheduler and delivers
 * success or failure on the main thread. processWithMode picks a preset by mode constant, and one
 * shared instance is reached through getInstance.
 */
package com.cynevel.android.middleware.utils;

import cn.talvafen.android.libsoundtouch.SoundTouch;

import com.cynevel.android.middleware.R;

import app.util.ResourceUtils;
import app.lib.media.audio.effect.VoiceEffectParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Desc 音效编辑
 */
public class SoundTouchHelper {
    //升调
    public static final int MODE_PITCH_UP = 1;
    //降调
    public static final int MODE_PITCH_DOWN = 2;
    /**
     * Preset with tempo 2.0 and speed 1.1 and no pitch shift (see processSlow).
     */
    public static final int MODE_SLOW = 3;
    /**
     * Preset with tempo 0.7 and speed 0.9 and no pitch shift (see processTempoSlow).
     */
    public static final int MODE_TEMPO_SLOW = 4;
    //深沉男声
    public static final int MODE_DEEP_VOICE = 5;
    //花栗鼠
    public static final int MODE_CHIPMUNK = 6;

    /**
     * Inputs at or above 50 become value/50, so 100 gives 2.0; inputs below 50 become
     * (value/2+25)/50, so 0 gives 0.5 and 20 gives 0.7. Nothing is clamped, so 120 gives 2.4;
     * pitch is passed through and read as semitones by processFile.
     */
    private VoiceEffectParams createParams(float teMp, float pitch, float speed) {
        //将0-100的数值转换为倍率，50对应1.0
        VoiceEffectParams params = new VoiceEffectParams();
        if (teMp >= 50) {
            params.tempo = teMp / 50;
        } else {
            params.tempo = (teMp / 2 + 25) / 50;
        }
        if (speed >= 50) {
            params.speed = speed / 50;
        } else {
            params.speed = (speed / 2 + 25) / 50;
        }
        params.pitch = pitch;
        return params;
    }

    /**
     * Returns the instance created when SingletonHolder is first initialised.
     */
    public static SoundTouchHelper getInstance() {
        return SoundTouchHelper.SingletonHolder.INSTANCE;
    }

    public void processFile(VoiceEffectParams params, SoundTouchCallBack callBack, int mode) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // A new SoundTouch is configured per call, so separate conversions share no engine
            // state.
            SoundTouch soundTouch = new SoundTouch();
            soundTouch.setTempo(params.tempo);
            soundTouch.setPitchSemiTones(params.pitch);
            soundTouch.setSpeed(params.speed);
            int audioFileResultCode = soundTouch.processFile(params.inputPath, params.outputPath);
            emitter.onNext(audioFileResultCode);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(audioFileResultCode -> {
            if (audioFileResultCode == 0) {
                // The reported rate is speed times tempo, e.g. 1.1 × 2.0 = 2.2 for MODE_SLOW;
                // callBack must be non-null, and any result code other than 0 goes to onFailed.
                callBack.onSuccess(params.outputPath, params.speed * params.tempo, mode);
            } else {
                callBack.onFailed(ResourceUtils.getString(R.string.common_operation_failed));
            }
        });
    }

    /**
     * 多个声音编辑时模式切换
     */
    public void processWithMode(String inputPath, String outputPath, SoundTouchCallBack callback, int mode) {
        // A mode outside the six constants does nothing and the callback is never called.
        switch (mode) {
            case MODE_PITCH_UP:
                processPitchUp(inputPath, outputPath, callback);
                break;
            case MODE_PITCH_DOWN:
                processPitchDown(inputPath, outputPath, callback);
                break;
            case MODE_SLOW:
                processSlow(inputPath, outputPath, callback);
                break;
            case MODE_TEMPO_SLOW:
                processTempoSlow(inputPath, outputPath, callback);
                break;
            case MODE_DEEP_VOICE:
                processDeepVoice(inputPath, outputPath, callback);
                break;
            case MODE_CHIPMUNK:
                processChipmunk(inputPath, outputPath, callback);
                break;
        }
    }

    public void processSlow(String inputPath, String outputPath, SoundTouchCallBack callBack) {
        VoiceEffectParams params = createParams(100, 0, 55);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callBack, MODE_SLOW);
    }

    public void processDeepVoice(String inputPath, String outputPath, SoundTouchCallBack callback) {
        // Gives tempo 1.32, speed (16+25)/50 = 0.82 and a pitch of −8 semitones.
        VoiceEffectParams params = createParams(66, -8, 32);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callback, MODE_DEEP_VOICE);
    }

    public void processChipmunk(String inputPath, String outputPath, SoundTouchCallBack callback) {
        // Gives tempo (15+25)/50 = 0.8, speed 120/50 = 2.4 and +2 semitones, so the reported rate
        // is 1.92.
        VoiceEffectParams params = createParams(30, 2, 120);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callback, MODE_CHIPMUNK);
    }

    public void processTempoSlow(String inputPath, String outputPath, SoundTouchCallBack callback) {
        VoiceEffectParams params = createParams(20, 0, 40);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callback, MODE_TEMPO_SLOW);
    }

    public void processPitchUp(String inputPath, String outputPath, SoundTouchCallBack callback) {
        // 50 maps to 1.0 for both tempo and speed, so only the pitch moves, by +6 semitones, and
        // the rate is 1.0.
        VoiceEffectParams params = createParams(50, 6, 50);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callback, MODE_PITCH_UP);
    }

    public void processPitchDown(String inputPath, String outputPath, SoundTouchCallBack callback) {
        VoiceEffectParams params = createParams(50, -6, 50);
        params.inputPath = inputPath;
        params.outputPath = outputPath;
        processFile(params, callback, MODE_PITCH_DOWN);
    }

    /**
     * Each processFile run that emits a result calls one of these on the main thread.
     */
    public interface SoundTouchCallBack {
        /**
         * @param outputPath 输出路径
         * @param rate       播放速率
         */
        void onSuccess(String outputPath, float rate, int mode);

        /**
         * @param message 失败信息
         */
        void onFailed(String message);
    }

    public static class SingletonHolder {
        public static SoundTouchHelper INSTANCE = new SoundTouchHelper();
    }
}
