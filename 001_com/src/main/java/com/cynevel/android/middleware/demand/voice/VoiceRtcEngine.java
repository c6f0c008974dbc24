/*
 * Holds the state of one voice call around an Agora RtcEngine and passes the engine's events to
 * registered listeners. joinChannel registers the audio service, creates the engine if needed and
 * joins. The handler's onUserJoined then marks the call as connected, stops the calling timer and
 * ringtone, and starts the per-second chatting timer. leaveChannel is reached through hangUp or
 * when the remote user leaves on purpose. It resets the call flags, disposes both timers, notifies
 * and then drops every listener, and destroys the engine, so the next join builds a new one. Both
 * timers tick on the main thread and are held in one shared CompositeDisposable.
 */
package com.cynevel.android.middleware.demand.voice;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.cynevel.android.service.audio_service.HolderType;
import cn.cynevel.android.service.audio_service.IAudioService;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.config.AppKeyConstant;
import com.cynevel.android.middleware.demand.audio.AudioHolder;

import app.audio.AudioController;
import app.camera.dictionary.MediaPaths;
import app.net.util.ToastUtils;
import app.rx.consumer.ConsumerObserver;
import app.rx.consumer.RxUtils;

import i.x.a.k.i.audio.AudioServiceBase;
import app.avatar.DataCenter;
import app.log.Logger;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VoiceRtcEngine {
    /**
     * STATE_IDLE, not STATE_NONE, is the idle value: isInCall and rejectIfBusy test only against
     * -1, so a call state of STATE_NONE counts as busy.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_IDLE = -1;
    public static final int STATE_IN_CALL = 1;

    public MediaPlayer ringtonePlayer;
    public RtcEngine rtcEngine;

    public int callState = STATE_IDLE;
    /**
     * Only cleared here, by leaveChannel; isEngaged reports it.
     */
    public boolean engaged = false;
    public boolean muted = false;
    /**
     * One-shot flag: the next playRingtone clears it and returns without playing.
     */
    public boolean ringtoneSuppressed = false;
    public String channelId;
    public String roomName = "";
    /**
     * Seconds counted by the chatting timer. leaveChannel does not reset it, so
     * getChattingDuration keeps the last count until startChattingTimer reloads it from
     * initialDuration.
     */
    public int chattingDuration = 0;
    /**
     * Holds both timers; removing a timer from it also disposes it, which is how every stop path
     * ends a timer.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * joined starts false and channelLeft starts true; onUserJoined clears channelLeft and the
     * engine's onLeaveChannel sets it again.
     */
    public boolean joined, channelLeft = true;
    public boolean userJoined = false;
    public boolean speakerEnabled = false;
    /** This side started the call (VoiceCallManager.sendCallBegin). */
    public boolean isCaller = false;
    /** The peer answered busy: VoiceCallManager sets it before leaving with reason 2. */
    public boolean peerBusy = false;
    /** The call's first request time in milliseconds, as text; both sides send the same one. */
    public String requestTime;
    /**
     * Seconds the chatting timer resumes from. For example, 40 makes the first tick report 41;
     * leaveChannel puts it back to 0.
     */
    public int initialDuration = 0;
    /**
     * Created lazily by startScreenService and reused, so stopScreenService stops the same service
     * it started.
     */
    public Intent screenServiceIntent;

    /**
     * Overwritten by each startCallingTimer call; the field keeps the observer after it is
     * disposed.
     */
    public DisposableObserver<Long> callingTimer;
    /**
     * Non-null from startChattingTimer until leaveChannel nulls it, which lets the next call start
     * a new timer.
     */
    public DisposableObserver<Long> chattingTimer;

    /**
     * Copy-on-write, so a listener may add or remove listeners while a loop over them is running.
     */
    public final List<OnEngineEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Receives the engine's callbacks and forwards them to every listener, turning link problems
     * into fixed onLastmileQuality codes.
     */
    public final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            for (OnEngineEventListener listener : listeners) {
                // Listeners receive the packet loss value, not the quality value, as last-mile
                // quality.
                listener.onLastmileQuality(lost);
            }
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            for (OnEngineEventListener listener : listeners) {
                listener.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onConnectionLost() {
            Logger.e("--call---VoiceRtcEngine----onConnectionLost----------");
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            Logger.e("--call----自己掉线--------");
            for (OnEngineEventListener l : listeners) {
                // Code 31 is also sent by onUserOffline for a drop that was not deliberate, so
                // listeners see the same value whether this side or the peer lost the link.
                l.onLastmileQuality(31);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            Logger.e("--call----onRejoinChannelSuccess-----");
            for (OnEngineEventListener l : listeners) {
                // Code 20 follows a successful rejoin.
                l.onLastmileQuality(20);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Logger.e("--call----onLeaveChannel-----");
            channelLeft = true;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Logger.e("--call----onUserJoined-----");
            // The call is marked connected before any listener is told, so isInCall and
            // getCallState already report STATE_IN_CALL inside a listener's onUserJoined.
            joined = true;
            callState = STATE_IN_CALL;
            userJoined = true;
            if (channelLeft) channelLeft = false;
            // startChattingTimer is guarded, so a repeated onUserJoined does not start a second
            // chatting timer.
            RxUtils.emitTrue(aBoolean -> {
                stopCallingTimerAndRingtone();
                startChattingTimer();
            });
            for (OnEngineEventListener listener : listeners) {
                listener.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Logger.e("--call----onUserOffline-----reason = " + reason);
            // 0: the remote user left the channel on purpose
            if (reason == 0) {
                // Reason 3 is below 5, so listeners still receive onLeaveChannel(3) before they
                // are cleared.
                leaveChannel(3);
            } else {
                Logger.e("--call----对方掉线--------");
                for (OnEngineEventListener l : listeners) {
                    l.onLastmileQuality(31);
                }
            }


        }


    };

    public static class InstanceHolder {
        /**
         * Built when the holder class is first used; the constructor is public, so other instances
         * can exist besides this one.
         */
        public static VoiceRtcEngine instance = new VoiceRtcEngine();
    }

    public static VoiceRtcEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * interval emits 0, 1, 2… one second apart. When 31 arrives, the observer removes (disposes)
     * itself and returns on the isDisposed check, so listeners see onCalling only for 0 through
     * 30.
     */
    private DisposableObserver<Long> createCallingObserver() {
        return new ConsumerObserver<Long>() {
            @Override
            public void onNext(Long value) {
                if (value > 30) {
                    disposables.remove(callingTimer);
                }
                Logger.e("calling count = " + value);
                if (isDisposed())
                    return;
                for (OnEngineEventListener listener : listeners) {
                    listener.onCalling(value.intValue());
                }
            }
        };
    }

    /**
     * Each tick adds one to chattingDuration and reports the new total; with initialDuration 0,
     * the first report, one second in, is 1.
     */
    private DisposableObserver<Long> createChattingObserver() {
        return new ConsumerObserver<Long>() {
            @Override
            public void onNext(Long value) {
                ++chattingDuration;
                for (OnEngineEventListener listener : listeners) {
                    listener.onChatting(chattingDuration);
                }
            }
        };
    }

    /**
     * Does nothing while an engine exists. Any SDK failure becomes a RuntimeException carrying the
     * stack trace, so a failed init throws to the caller instead of leaving rtcEngine null.
     */
    private void initRtcEngine() {
        try {
            if (rtcEngine != null) {
                return;
            }
            rtcEngine = RtcEngine.create(MartianApp.getInstance(), AppKeyConstant.getAgoraChatId(), engineEventHandler);
            // Volume reports every 200 ms with smoothing factor 3 reach listeners through
            // onAudioVolumeIndication.
            rtcEngine.enableAudioVolumeIndication(200, 3);
            rtcEngine.muteLocalAudioStream(false);
            Logger.info("RtcEngine.getSdkVersion()" + RtcEngine.getSdkVersion());
            rtcEngine.setLogFile(MediaPaths.getLogDir() + "/agoralog.txt");
        } catch (Exception ex) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(ex));
        }
    }

    public VoiceRtcEngine() {
    }

    public void setCallState(int state) {
        this.callState = state;
    }

    public void setFirstRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Each call builds a fresh observer and overwrites callingTimer; ticks are delivered on the
     * main thread.
     */
    public void startCallingTimer() {
        callingTimer = createCallingObserver();
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callingTimer);
        // Added to the composite so that removing it later disposes it.
        disposables.add(callingTimer);
    }

    public void startScreenService() {
        // The service starts only for a connected call (STATE_IN_CALL) on API 28 or newer;
        // otherwise onBackground does nothing.
        if (callState != STATE_IN_CALL) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (screenServiceIntent == null) {
            screenServiceIntent = new Intent(MartianApp.getInstance(), ScreenService.class);
        }
        try {
            // Start failures are printed and ignored, so the call goes on without the service.
            MartianApp.getInstance().startService(screenServiceIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The app went to the background: a call goes on through the screen service. */
    public void onBackground() {
        startScreenService();
    }

    /**
     * The app is seen again: the screen service, if a call in the background started it, is no longer needed
     * (before any start there is no service and no intent to stop it by).
     */
    public void onForeground() {
        if (screenServiceIntent != null) {
            stopScreenService();
        }
    }

    public void startChattingTimer() {
        // Guards against a second timer; leaveChannel clears the field so a later call can start
        // one.
        if (chattingTimer != null) return;
        chattingTimer = createChattingObserver();
        chattingDuration = initialDuration;
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chattingTimer);
        disposables.add(chattingTimer);
    }

    public void stopScreenService() {
        try {
            // Uses the intent created by startScreenService; onForeground checks that it is
            // non-null first.
            MartianApp.getInstance().stopService(screenServiceIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopCallingTimerAndRingtone() {
        // Removing disposes the calling timer; the field still holds the disposed observer.
        if (callingTimer != null) disposables.remove(callingTimer);
        if (ringtonePlayer != null) {
            try {
                // stop keeps the player: playRingtone prepares it again for the next ring, and
                // leaveChannel releases it.
                ringtonePlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void addListener(OnEngineEventListener listener) {
        // Duplicates are ignored, so each listener gets every event once.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public boolean rejectIfBusy() {
        // Any state other than STATE_IDLE, including STATE_IN_CALL and STATE_NONE, shows the
        // in-chat toast and reports busy.
        if (callState != STATE_IDLE) {
            ToastUtils.showToast(R.string.common_in_chat);
            return true;
        }
        return false;
    }

    public void hangUp() {
        // Passes STATE_IDLE (-1) as the reason, which is below 5, so listeners receive
        // onLeaveChannel(-1).
        leaveChannel(STATE_IDLE);
    }

    /**
     * get cur chatting room name
     *
     * @return chatting room name
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * get cur chatting duration
     *
     * @return seconds
     */
    public int getChattingDuration() {
        return chattingDuration;
    }

    public int getCallState() {
        return callState;
    }

    public RtcEngine getRtcEngine() {
        // Creates the engine when none exists, so even a setMuted call before any join builds one.
        initRtcEngine();
        return rtcEngine;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isEngaged() {
        return engaged;
    }

    public boolean isInCall() {
        return callState != STATE_IDLE;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Synchronized so concurrent joins run one at a time. audioService is registered with
     * AudioController first; its isRunning mirrors isInCall.
     */
    public synchronized int joinChannel(final String channelName) {
        AudioController.register(audioService);
        this.roomName = channelName;
        if (rtcEngine == null) {
            initRtcEngine();
        }
        // Audio starts on the earpiece rather than the speakerphone.
        rtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
        ChannelMediaOptions options = new ChannelMediaOptions();
        // Client role 1 (broadcaster) with audio publishing and auto-subscribe, so this side both
        // sends and receives audio.
        options.clientRoleType = 1;
        options.autoSubscribeAudio = true;
        options.publishAudioTrack = true;
        // No token is passed, and the uid is the current user id parsed as an int, so a
        // non-numeric id throws NumberFormatException. The SDK's result code is returned
        // unchanged, with 0 meaning the join request was accepted.
        int result = rtcEngine.joinChannel(null, channelName, Integer.parseInt(DataCenter.getUserId()), options);
        return result;
    }

    public void leaveChannel(int reason) {
        // State is reset before listeners are notified, so inside onLeaveChannel isInCall is
        // already false and rejectIfBusy no longer blocks a new call.
        AudioController.unregister(audioService);
        callState = STATE_IDLE;
        engaged = false;
        isCaller = false;
        joined = false;
        initialDuration = 0;
        stopCallingTimerAndRingtone();
        if (chattingTimer != null) {
            disposables.remove(chattingTimer);
            chattingTimer = null;
        }
        for (OnEngineEventListener listener : listeners) {
            // Reasons of 5 and above end the call without telling listeners. Every listener is
            // dropped afterwards, so listeners must be added again for the next call.
            if (reason < 5) listener.onLeaveChannel(reason);
        }
        clearListeners();
        try {
            if (ringtonePlayer != null) {
                // Releases the ringtone player and gives up the audio focus that playRingtone
                // requested.
                ringtonePlayer.release();
                ringtonePlayer = null;
                ((AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
            }
            if (rtcEngine != null) {
                rtcEngine.stopAudioMixing();
                // Unmutes before destroying, so the muted flag is false for the next call.
                setMuted(false);
                rtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
                rtcEngine.leaveChannel();
                // The engine is destroyed on every leave; the next joinChannel or getRtcEngine
                // creates a fresh one.
                RtcEngine.destroy();
                rtcEngine = null;
            }
        } catch (Exception ignore) {
        }
    }

    public void setMuted(boolean mute) {
        // Records the flag, then applies it through getRtcEngine, which builds an engine if none
        // exists.
        muted = mute;
        getRtcEngine().muteLocalAudioStream(mute);
    }

    public void playRingtone() {
        try {
            // Consumes the suppression flag, so exactly one ring is skipped.
            if (ringtoneSuppressed) {
                ringtoneSuppressed = false;
                return;
            }
            // On the first ring, audio focus is taken and a looping player is created on the music
            // stream.
            if (ringtonePlayer == null) {
                AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                ringtonePlayer = MediaPlayer.create(MartianApp.getInstance(), R.raw.sound_call);
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                ringtonePlayer.setLooping(true);
            } else {
                // A stopped MediaPlayer must be prepared again before start can replay it.
                ringtonePlayer.stop();
                ringtonePlayer.prepare();
            }
            ringtonePlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registered with AudioController on join and unregistered on leave; it reports running
     * whenever callState is not STATE_IDLE.
     */
    public final IAudioService audioService = new AudioServiceBase() {
        @Override
        @NonNull
        public HolderType getHolderType() {
            return AudioHolder.getVoiceCall();
        }

        @Override
        public boolean isRunning() {
            return VoiceRtcEngine.this.isInCall();
        }
    };

    public void clearListeners() {
        // leaveChannel calls this only after every listener has had onLeaveChannel.
        listeners.clear();
    }

    public void cancelCallingTimer() {
        // Same timer stop as stopCallingTimerAndRingtone, but the ringtone keeps playing.
        if (callingTimer != null) {
            disposables.remove(callingTimer);
        }
    }

    public void removeListener(OnEngineEventListener listener) {
        if (!listeners.contains(listener))
            return;
        listeners.remove(listener);
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Called from the engine handler (onUserJoined, onAudioVolumeIndication, onLastmileQuality),
     * from the main-thread timers (onCalling, onChatting) and from leaveChannel (onLeaveChannel).
     */
    public interface OnEngineEventListener {

        /**
         * reason is the value given to leaveChannel: -1 from hangUp, 3 when the peer left on
         * purpose, or any other caller's value below 5.
         */
        void onLeaveChannel(int reason);

        void onCalling(int second);

        void onChatting(long durationSeconds);

        /**
         * Receives packet loss from onAudioQuality, or the fixed codes 31 on link loss and 20 on
         * rejoin.
         */
        void onLastmileQuality(int state);

        void onUserJoined(int uid, int elapsed);

        void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    }
}
