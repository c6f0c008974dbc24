/*
 * Plays short sound effects and the heart-shake alerts from a single lazily created instance. The
 * constructor loads every sound into two SoundPools: one on the music stream for wired headsets
 * and one on the notification stream for the speaker. playSound picks the pool on each call and
 * remembers it in currentPool for stopRingtone. The public play* methods check a settings switch
 * before passing the sound's id. The heart-shake loop uses a separate MediaPlayer together with
 * the vibrator, and stopPlaying releases them.
 */
package app.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import java.util.HashMap;

public class SoundEffectPlayer {
    /**
     * Sound ids passed to playSound; 1 to 11 line up with the order of rawIds in the constructor,
     * so the two lists have to change together.
     */
    public static final int SOUND_PULL = 0x1;
    public static final int SOUND_POST_LIKE = 0x2;
    public static final int SOUND_POST_PUBLISH = 0x3;
    public static final int SOUND_REPOST = 0x4;
    public static final int SOUND_SEND_MSG = 0x5;
    public static final int SOUND_THEME_SWITCH = 0x6;
    public static final int SOUND_FOLLOW = 0x7;
    public static final int SOUND_NEW_MSG = 0x8;
    public static final int SOUND_TAG_PUSH = 0x9;
    public static final int SOUND_HEART_SHAKE = 0xa;
    public static final int SOUND_HEART_CLICK = 0xb;
    public static final int SOUND_DING = 0xc;
    public static final int SOUND_ALERT = 0xd;

    public SoundPool headsetSoundPool = null;
    public SoundPool speakerSoundPool = null;
    public AudioManager audioManager;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public SoundPool currentPool;
    public HashMap<Integer, Integer> soundIdMap = new HashMap<>();

    /**
     * Holder idiom: the instance, and with it all the sound loading, is created on the first
     * getInstance call, and class initialization makes that happen once.
     */
    public static class InstanceHolder {
        public static SoundEffectPlayer INSTANCE = new SoundEffectPlayer();
    }

    public static SoundEffectPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Any failure here is swallowed, so a sound never breaks its caller.
     */
    private void playSound(int soundRawID) {
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }
            int audio_style = AudioManager.STREAM_MUSIC;
            if (audioManager.isWiredHeadsetOn()) {
                audio_style = AudioManager.STREAM_MUSIC;
            } else {
                audio_style = AudioManager.STREAM_NOTIFICATION;
            }
            // Headset state decides both the stream whose volume is read and the pool that plays.
            // Volume is that stream's level over its maximum, so a level of 7 out of 15 plays at
            // about 0.47 on both channels.
            currentPool = audioManager.isWiredHeadsetOn() ? headsetSoundPool : speakerSoundPool;
            float max = audioManager.getStreamMaxVolume(audio_style);
            float volume = (float) audioManager.getStreamVolume(audio_style) / max;
            // Priority 1, no loop, normal rate; the returned stream id is what SoundPool.stop
            // needs later.
            int audioid = currentPool.play(soundRawID, volume, volume, 1, 0, 1.0f);
            // keep the stream id so the looping ringtone can be stopped later
            if (soundRawID ==SOUND_HEART_CLICK) {
                soundIdMap.put(soundRawID, audioid);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Follow, like, repost, tag, heart and new-message sounds are gated by msgVoiceRes; the other
     * sounds are gated by optVoiceRes.
     */
    public void playFollowSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }

        // 7 is SOUND_FOLLOW; the other play methods likewise pass their constant's value as a
        // literal.
        playSound(7);
    }

    public void playNotifySound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(12);
    }

    /**
     * Does nothing when the setting is off or the call state is 0 or 1. In normal ringer mode it
     * takes audio focus and plays SOUND_HEART_CLICK, whose stream stopRingtone can stop. In
     * vibrate mode it vibrates for 30 s if the vibrate setting allows, and in silent mode it does
     * nothing.
     */
    public void playRingtoneAndVibrate() {

        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        int callState = VoiceRtcEngine.getInstance().getCallState();
        if (callState == 0 || callState == 1) {
            return;
        }

        // audioManager is read without a null check here; the constructor sets it.
        int ringerMode = audioManager.getRingerMode();
        if (vibrator == null) {
            vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                playSound(11);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                boolean isVibrateEnabled = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes);
                if (isVibrateEnabled) {
                    vibrator.vibrate(30 * 1000);
                }
                break;
            default:
                break;
        }

    }

    public void playLikeSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(2);
    }

    /**
     * Reuses one MediaPlayer: an existing one is paused and rewound so each call starts from the
     * beginning, and any running vibration is cancelled first. Sound plays only in normal ringer
     * mode, and vibration happens only in vibrate mode with the setting on. Errors are printed,
     * not thrown.
     */
    public void playHeartShakeLoop() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(MartianApp.getInstance(), R.raw.heart_shake);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.seekTo(0);
            }
            if (vibrator == null) {
                vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                vibrator.cancel();
            }
            int ringerMode = audioManager.getRingerMode();
            boolean isVibrateEnabled;
            if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                    mediaPlayer.start();
                }
            } else {
                isVibrateEnabled = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes);
                if (isVibrateEnabled) vibrator.vibrate(30 * 1000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playAlertSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }
        playSound(13);
    }

    public void playNewMessageSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }
        playSound(8);
    }

    public void playPostSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(3);
    }

    public void playRepostSound() {

        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(4);
    }

    public void playTagSound() {

        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(9);
    }


    public void playSendSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(5);
    }

    public void playPullSound() {

        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(1);
    }

    public void playHeartSound() {

        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(10);
    }

    public void playThemeSwitchSound() {
        boolean isOpen = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes);
        if (!isOpen) {
            return;
        }

        playSound(6);
    }

    /**
     * 停止播放 和 振动
     */

    public void stopPlaying() {
        // Releasing sets mediaPlayer to null, so the next playHeartShakeLoop creates a fresh
        // player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                if (this.audioManager != null) {
                    audioManager.abandonAudioFocus(null);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void stopRingtone() {
        // Stops only the stream recorded for SOUND_HEART_CLICK, and only in the pool used last. A
        // recorded id of 0, which SoundPool.play returns on failure, is skipped.
        if (currentPool != null && soundIdMap != null && soundIdMap.containsKey(SOUND_HEART_CLICK) && soundIdMap.get(SOUND_HEART_CLICK) != null && soundIdMap.get(SOUND_HEART_CLICK) != 0) {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }
            currentPool.stop(soundIdMap.get(SOUND_HEART_CLICK));
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private SoundEffectPlayer() {
        MartianApp context = MartianApp.getInstance();
        // Each pool plays at most 7 streams at once.
        headsetSoundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 5);
        speakerSoundPool = new SoundPool(7, AudioManager.STREAM_NOTIFICATION, 5);

        audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);

        this.vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        int[] rawIds = new int[] {
                R.raw.sound_pull,
                R.raw.sound_postlike,
                R.raw.sound_postpublish,
                R.raw.sound_repost,
                R.raw.sound_sendmsg,
                R.raw.sound_themeswitch,
                R.raw.sound_follow,
                R.raw.sound_newmsg,
                R.raw.sound_tag_push,
                R.raw.heart_shake,
                R.raw.heart_click,
        };

        // Every sound goes into both pools, so the same id plays in whichever pool playSound
        // picks.
        for (int rawId : rawIds) {
            headsetSoundPool.load(context, rawId, 1);
            speakerSoundPool.load(context, rawId, 1);
        }
    }
}
