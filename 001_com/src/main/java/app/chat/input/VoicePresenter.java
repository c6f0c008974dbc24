/*
 * Manages a recorded voice clip and its sound effect versions. initSounds creates the recorder and
 * seven SoundInfo slots (the original plus six effects) and must run before any method that uses
 * them. selectEffect either picks the raw recording or gets an effect file, processing it
 * asynchronously if needed. onSuccess then stores the effect's duration and starts playback when
 * the finished file belongs to the selected slot. currentPath is the chosen file and
 * currentVoicePath holds its MD5.
 */
package app.chat.input;

import android.text.TextUtils;

import com.cynevel.android.publish.media.bean.SoundInfo;
import cn.talvafen.android.lib.common.utils.record.AudioRecorderUtil;
import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.chat.view.inputmenu.BoardAudio;
import com.cynevel.android.middleware.utils.SoundTouchHelper;

import app.camera.message.CameraAction;
import app.camera.dictionary.HeadsetUtil;
import app.audio.encode.AudioFileUtils;
import app.lib.media.core.common.audio.encode.AudioPathUtils;
import app.mvp.BasePresenter;
import app.util.DigestUtils;
import app.net.util.ToastUtils;

import app.log.Logger;

import java.util.ArrayList;

public class VoicePresenter extends BasePresenter<IView, IModel> implements SoundTouchHelper.SoundTouchCallBack {
    public AudioRecorderUtil recorder;
    public ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    public int totalDuration;
    /**
     * Starts at -1, which getSoundInfo maps to null, so getCurrentDuration falls back to
     * totalDuration until a position is set.
     */
    public int selectedPosition = -1;
    public String currentPath;
    public int selectedIndex;
    public String currentVoicePath;
    public boolean enabled = true;

    public VoicePresenter(IView view, IModel iModel) {
        super(view, iModel);
    }

    // 应用 sound touch 音效，生成新音频文件
    private void applyEffect(String newAudioPath, int mode) {
        // An effect file already on disk from an earlier selection is reused at once. Otherwise
        // SoundTouch processes the raw recording into it, and onSuccess or onFailed reports the
        // result.
        if (AudioFileUtils.fileExists(newAudioPath)) {
            currentPath = newAudioPath;
            updateVoicePath();
        } else {
            SoundTouchHelper.getInstance().processWithMode(recorder.getRecordFilePath(), newAudioPath, this, mode);
        }
    }

    private void updateVoicePath() {
        currentVoicePath = DigestUtils.getFileMd5(currentPath);
    }

    private SoundInfo getSoundInfo(int position) {
        // Negative positions and position 0 (the original) give null, so callers use
        // totalDuration. Positions past the last slot throw from the list.
        if (position < 0) {
            return null;
        } else if (position > 0) {
            return soundInfos.get(position);
        } else {
            return null;
        }
    }

    private String buildEffectPath(String tag) {
        // The name is the recorder's path plus the tag and ".wav"; for example, a record path
        // ending "rec" with tag "_sweet" asks AudioPathUtils for "rec_sweet.wav".
        return AudioPathUtils.getFilePath(recorder.getRecordPath() + tag + ".wav");
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setRecordPath(String recordPath) {
        recorder.playFile(recordPath);
    }

    public void stopRecord() {
        recorder.stopPlay();
    }

    public void resetRecorder() {
        CameraAction.sendActionFour();
        recorder.stopRecord();
    }

    public void selectEffect(int tab) {
        // Tab 0 switches back to the raw recording at once. Tabs 1 to 6 first store the slot's
        // path, so onSuccess can match the output file to the selected slot, and then apply the
        // effect with mode equal to the tab. Other values do nothing.
        switch (tab) {
            case 0:
                // 原始音效
                currentPath = recorder.getRecordFilePath();
                updateVoicePath();
                break;
            case 1:
                // 甜美
                SoundInfo sweet = soundInfos.get(1);
                sweet.path = buildEffectPath("_sweet");
                applyEffect(buildEffectPath("_sweet"), 1);
                break;
            case 2:
                // 粗壮
                SoundInfo thick = soundInfos.get(2);
                thick.path = buildEffectPath("_vigorous");
                applyEffect(buildEffectPath("_vigorous"), 2);
                break;
            case 3:
                // 加速
                SoundInfo speedy = soundInfos.get(3);
                speedy.path = buildEffectPath("_quicker");
                applyEffect(buildEffectPath("_quicker"), 3);
                break;
            case 4:
                // 慢速
                SoundInfo pokey = soundInfos.get(4);
                pokey.path = buildEffectPath("_slow");
                applyEffect(buildEffectPath("_slow"), 4);
                break;
            case 5:
                // 机器1
                SoundInfo roboto1 = soundInfos.get(5);
                roboto1.path = buildEffectPath("_robot1");
                applyEffect(buildEffectPath("_robot1"), 5);
                break;
            case 6:
                // 机器2
                SoundInfo roboto2 = soundInfos.get(6);
                roboto2.path = buildEffectPath("_tobot2");
                applyEffect(buildEffectPath("_tobot2"), 6);
                break;
        }
    }

    public void clearSounds() {
        recorder.deleteRecordFile();
        currentPath = "";
        for (SoundInfo soundInfo : soundInfos) {
            AudioFileUtils.deleteFile(soundInfo.path);
            soundInfo.duration = 0;
        }
        // Selection goes back to the original slot, 0, not to the initial -1.
        selectedPosition = 0;
    }

    public AudioRecorderUtil getRecorder() {
        return recorder;
    }

    public int getCurrentDuration() {
        SoundInfo soundInfo = getSoundInfo(selectedPosition);
        int duration = soundInfo == null ? totalDuration : soundInfo.duration;
        return duration < 0 ? 0 : duration;
    }

    public String getCurrentPath() {
        // An empty currentPath falls back to the raw recording file.
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = recorder.getRecordFilePath();
        }
        Logger.e("voice current path = " + currentPath);
        return currentPath;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showText(msg);
    }

    @Override
    public void onSuccess(String outFile, float duration, int mode) {
        switch (mode) {
            case 1:
                // totalDuration is divided by the returned float and rounded up; for example, 10
                // divided by 1.5 gives ceil(6.67) = 7.
                soundInfos.get(1).duration = (int) Math.ceil(totalDuration / duration);
                break;
            case 2:
                soundInfos.get(2).duration = (int) Math.ceil(totalDuration / duration);
                break;
            case 3:
                soundInfos.get(3).duration = (int) Math.ceil(totalDuration / duration);
                break;
            case 4:
                soundInfos.get(4).duration = (int) Math.ceil(totalDuration / duration);
                break;
            case 5:
                soundInfos.get(5).duration = (int) Math.ceil(totalDuration / duration);
                break;
            case 6:
                soundInfos.get(6).duration = (int) Math.ceil(totalDuration / duration);
                break;
        }
        SoundInfo soundInfo = getSoundInfo(selectedPosition);
        // Playback starts only for the selected slot's file. A result for another slot, or any
        // result while the original is selected, only records its duration. view must be a
        // BoardAudio for this cast.
        if (soundInfo != null && soundInfo.path.equals(outFile)) {
            currentPath = outFile;
            updateVoicePath();
            ((BoardAudio) view).startPlayback(currentPath);
        }
    }

    public String getRecordDir() {
        return recorder.getRecordPath();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void initSounds() {
        recorder = new AudioRecorderUtil();
        soundInfos.add(new SoundInfo("Original"));
        soundInfos.add(new SoundInfo("Sweet"));
        soundInfos.add(new SoundInfo("Thick"));
        soundInfos.add(new SoundInfo("Speedy"));
        soundInfos.add(new SoundInfo("Poky"));
        soundInfos.add(new SoundInfo("Roboto1"));
        soundInfos.add(new SoundInfo("Roboto2"));
    }

    public boolean isRecording() {
        return recorder.isPlaying();
    }

    public boolean isRecordReady() {
        return recorder.isRecording();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void resetPath() {
        currentPath = recorder.getRecordFilePath();
        if (!HeadsetUtil.isWiredHeadsetConnected()) {
        }
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public void resetSounds() {
        for (SoundInfo soundInfo : soundInfos) {
            // Unlike clearSounds, this clears only paths and durations held in memory and deletes
            // no files.
            soundInfo.path = "";
            soundInfo.duration = 0;
        }
        selectedPosition = 0;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }
}
