/*
 * Manages voice effects for a recorded clip. initSoundInfos creates the recorder and the effect
 * entries, and applySoundEffect picks or produces an effect file. The SoundTouchHelper callbacks
 * store each effect's duration and, when the result matches the current selection, make it the
 * active path. The shared path field is the file the attached PublishAudioFragment should use, and
 * notifyFragment asks that view to refresh through finishRecording(true). Effect files sit next to
 * the recording under a per-effect suffix, and processing is skipped when such a file already
 * exists.
 */
package app.publish.voice;

import android.text.TextUtils;

import app.audio.encode.AudioFileUtils;
import app.camera.dictionary.HeadsetUtil;
import app.camera.message.CameraAction;
import app.mvp.BasePresenter;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import cn.talvafen.android.lib.common.utils.record.AudioRecorderUtil;
import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.middleware.utils.SoundTouchHelper;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.bean.VoiceCreateInfo;
import com.cynevel.android.publish.media.PublishAudioFragment;
import com.cynevel.android.publish.media.bean.SoundInfo;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 声音特效
 * </pre>
 */

public class VoiceEditPresenter extends BasePresenter<IView, IModel> implements SoundTouchHelper.SoundTouchCallBack {

    /**
     * File the view should use; when empty or null, getPath falls back to the recorder's own file.
     */
    public String path;
    /**
     * Selection as the view counts it; index 3 is the unmodified recording and maps to no effect
     * entry, see soundInfoAt.
     */
    public int selectedIndex;
    public ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    /**
     * Null until initSoundInfos runs, so every method that touches the recorder needs that call
     * first.
     */
    public AudioRecorderUtil recorder;
    public PublishAudioFragment.OnRecordListener recordListener;
    public VoiceCreateInfo createInfo;
    /**
     * Length of the raw recording; onSuccess derives each effect's duration from it.
     */
    public int originalDuration;
    public int maxLength;
    public boolean enabled = true;
    public int maxDuration= 10;

    public VoiceEditPresenter(IView iView, IModel iModel) {
        super(iView, iModel);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Forgets effect results by blanking path and duration, without deleting any files; reset is
     * the variant that deletes them.
     */
    public void clearSoundInfos() {
        for (SoundInfo s : soundInfos) {
            s.path = "";
            s.duration = 0;
        }
    }

    public void setRecordListener(PublishAudioFragment.OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setDuration(int originalDuration) {
        this.originalDuration = originalDuration;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setRecordPath(String recordPath) {
        recorder.playFile(recordPath);
    }


    public void resetRecorder() {
        recorder.stopPlay();
    }
    /**
     * Signals the camera side first, then stops capture, then lets the listener react to the
     * stopped state.
     */
    public void stopRecording() {
        CameraAction.sendActionFour();
        recorder.stopRecord();
        if (recordListener != null) {
            recordListener.onRecordStop();
        }
    }

    /**
     * Style 3 is the raw recording and only republishes it. Each other style maps to an entry
     * position, a filename suffix and a processing mode from 1 to 6; for example, style 4 writes
     * entry 3 with suffix _slow and mode 4.
     */
    public void applySoundEffect(int style) {
        // With the fragment as the view, nothing happens until a recording path exists.
        if(view instanceof PublishAudioFragment && TextUtils.isEmpty(recorder.getRecordPath())){
            return;
        }
        switch (style) {
            case 0:
                soundInfos.get(0).path = buildPath("_sweet");
                applySoundTouch(buildPath("_sweet"), 1);
                break;
            case 1:
                soundInfos.get(1).path = buildPath("_vigorous");

                applySoundTouch(buildPath("_vigorous"), 2);
                break;
            case 2:
                soundInfos.get(2).path = buildPath("_quicker");
                applySoundTouch(buildPath("_quicker"), 3);
                break;
            case 3:
                path = recorder.getRecordFilePath();
                notifyFragment();
                break;
            case 4:
                soundInfos.get(3).path = buildPath("_slow");
                applySoundTouch(buildPath("_slow"), 4);
                break;
            case 5:
                soundInfos.get(4).path = buildPath("_robot1");
                applySoundTouch(buildPath("_robot1"), 5);
                break;
            case 6:
                soundInfos.get(5).path = buildPath("_tobot2");
                applySoundTouch(buildPath("_tobot2"), 6);
                break;
        }

    }

    /**
     * Deletes the recording and every effect file and zeroes the durations; clearing path makes
     * getPath fall back to the recorder again.
     */
    public void reset(){
        recorder.deleteRecordFile();
        path = "";
        for (SoundInfo s : soundInfos) {
            AudioFileUtils.deleteFile(s.path);
            s.duration = 0;
        }
    }

    public AudioRecorderUtil getRecorder() {
        return recorder;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * Uses the selected effect's duration, or originalDuration when the raw clip is selected,
     * limited to 0 through 90; for example, 120 becomes 90 and -1 becomes 0.
     */
    public int getClampedDuration() {
        SoundInfo soundInfo = soundInfoAt(selectedIndex);
        int duration = soundInfo == null? originalDuration:soundInfo.duration;
        if (duration < 0) {
            duration = 0;
        }
        if (duration > 90) {
            duration = 90;
        }
        return duration;
    }

    /**
     * Takes the recorder's file only when no path is set, then caches it in path.
     */
    public String getPath() {

        if(TextUtils.isEmpty(path)){
            path = recorder.getRecordFilePath();
        }
        return path;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Maps a view index into the effect list by skipping 3: indexes 0 to 2 map directly, 4 maps to
     * 3 and 6 to 5, while 3 and negative indexes give null.
     */
    private SoundInfo soundInfoAt(int selectedIndex) {
        if (selectedIndex < 0) {
            return null;
        }
        if (selectedIndex < 3) {
            return soundInfos.get(selectedIndex);
        } else if (selectedIndex > 3){
            return soundInfos.get(selectedIndex - 1);
        }
        return null;
    }

    /**
     * An effect file is the recording path plus the suffix and .wav, passed through
     * AudioFileUtils.encodePath.
     */
    private String buildPath(String s) {
        return AudioFileUtils.encodePath(recorder.getRecordPath() + s + ".wav");
    }

    public VoiceCreateInfo getCreateInfo() {
        return createInfo;
    }

    public PublishAudioFragment.OnRecordListener getRecordListener() {
        return recordListener;
    }

    @Override
    public void onFailed(String err) {
        ToastUtils.showText(err);
    }

    /**
     * Scales the raw length by the reported ratio and rounds up; for example, 10 at ratio 0.8
     * gives ceil(12.5) = 13. A ratio of 0 yields Integer.MAX_VALUE, which getClampedDuration cuts
     * to 90.
     */
    @Override
    public void onSuccess(String output, float ratio, int mode) {
        switch (mode) {
            case 1:
                soundInfos.get(0).duration = (int) Math.ceil(originalDuration / ratio);
                break;
            case 2:
                soundInfos.get(1).duration = (int) Math.ceil(originalDuration / ratio);
                break;
            case 3:
                soundInfos.get(2).duration = (int) Math.ceil(originalDuration / ratio);
                break;
            case 4:
                soundInfos.get(3).duration = (int) Math.ceil(originalDuration / ratio);
                break;
            case 5:
                soundInfos.get(4).duration = (int) Math.ceil(originalDuration / ratio);
                break;
            case 6:
                soundInfos.get(5).duration = (int) Math.ceil(originalDuration / ratio);
                break;
        }
        // Plays only if the result still belongs to the selected effect and a view is attached;
        // other results just store a duration.
        SoundInfo soundInfo = soundInfoAt(selectedIndex);
        if(soundInfo != null && soundInfo.path.equals(output)){
            path = output;
            notifyFragment();
            if (view != null) {
                ((PublishAudioFragment) view).playAudio(output);
            }
        }
    }

    public int getOriginalDuration() {
        return originalDuration;
    }

    /**
     * A file left from an earlier run is reused at once; otherwise processing starts from the raw
     * recording, and the result arrives through onSuccess or onFailed with the same mode.
     */
    private void applySoundTouch(String output, int mode) {
        if (AudioFileUtils.fileExists(output)) {
            path = output;
            notifyFragment();
        } else {
            SoundTouchHelper.getInstance().processWithMode(recorder.getRecordFilePath(), output, this, mode);
        }
    }

    /**
     * Does nothing when no view is attached, so results that arrive then only update fields.
     */
    private void notifyFragment() {
        if (view == null) {
            return;
        }
        ((PublishAudioFragment) view).finishRecording(true);
    }


    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public String getRecordPath() {
        return recorder.getRecordPath();
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * 初始化 七个音频类
     */
    public void initSoundInfos() {
        // Appends seven entries on each call, so a second call duplicates them; the positional
        // indexes used elsewhere assume this order.
        recorder = new AudioRecorderUtil();
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Sweet)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Thick)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Speedy)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Original)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Poky)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Roboto1)));
        soundInfos.add(new SoundInfo(ResourceUtils.getString(R.string.soundTouch_Roboto2)));
    }

    public boolean isRecording() {
        return recorder.isPlaying();
    }


    public boolean isPlaying(){
     return recorder.isRecording();
    }


    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Starts with the raw recording as the active file.
     */
    public void loadDefaultPath() {
        path = recorder.getRecordFilePath();
        if (!HeadsetUtil.isWiredHeadsetConnected()){

        }
    }

    /**
     *  设置最大时长
     * @param maxDuration
     * 最大时长
     */
    public void setMaxDuration(int maxDuration  ) {
        this.maxDuration = maxDuration;
    }
}
