/*
 * Stand-in for the RTC SDK's engine (the SDK and its media servers can't be had): it keeps the
 * channel, role, options and audio switches it is given and reports joining, leaving and role
 * changes back through the app's IRtcEngineEventHandler; no audio or video is sent or received. Audio
 * mixing (background music) plays locally with Android's MediaPlayer. With volume reports on, the local
 * user's level is taken from the microphone (AudioRecord) while the user speaks: a speaker whose audio is
 * neither muted nor disabled.
 */
package io.agora.rtc2;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.TextureView;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private volatile String channel;
    private volatile int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private ChannelMediaOptions options = new ChannelMediaOptions();
    private boolean speakerphone;
    private volatile boolean localAudioMuted;
    private volatile boolean localAudioEnabled = true;
    private boolean videoEnabled;
    private boolean externalVideoSource;
    private int channelProfile;
    private String logFile;
    private int voiceChanger;
    private VideoCanvas remoteVideo;
    private MediaPlayer mixing;
    private int mixingVolume = 100;
    private volatile int volumeInterval;
    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_COMPLETED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId");
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelId;
        if (options != null) {
            this.options = options;
            clientRole = options.clientRoleType;
        }
        if (handler != null) {
            handler.onJoinChannelSuccess(channelId, uid, 0);
            if (volumeInterval > 0) {
                reportVolumes(channelId);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        if (handler != null) {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        this.options = options;
        return 0;
    }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (handler != null && channel != null && old != role) {
            handler.onClientRoleChanged(old, role);
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, boolean encodedFrame) {
        externalVideoSource = enable;
        return 0;
    }

    public boolean pushExternalVideoFrame(VideoFrame frame) {
        return externalVideoSource && channel != null && frame != null;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideo = canvas;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        speakerphone = speaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        if (interval <= 0) {
            return -2;
        }
        volumeInterval = interval;
        return 0;
    }

    /** Every interval while in the channel: the local user's level, the microphone's peak while speaking, else 0. */
    private void reportVolumes(String joined) {
        Thread meter = new Thread(() -> {
            int rate = 16000;
            int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
            AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            short[] samples = new short[size / 2];
            mic.startRecording();
            try {
                while (joined.equals(channel)) {
                    Thread.sleep(volumeInterval);
                    int peak = 0;
                    if (clientRole == Constants.CLIENT_ROLE_BROADCASTER && localAudioEnabled && !localAudioMuted) {
                        int read = mic.read(samples, 0, samples.length);
                        for (int i = 0; i < read; i++) {
                            peak = Math.max(peak, Math.abs(samples[i]));
                        }
                    }
                    IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                    local.volume = peak * 255 / 32768;
                    if (joined.equals(channel)) {
                        handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                mic.stop();
                mic.release();
            }
        }, "rtc-volume");
        meter.setDaemon(true);
        meter.start();
    }

    /** No other user's audio is received, so muting it and the playback volumes change nothing here. */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return 0;
    }

    public int renewToken(String token) {
        return channel == null ? -7 : 0;
    }

    /** Plays the file or URL with Android's MediaPlayer (cycle -1 repeats), reporting its states. */
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        stopAudioMixing();
        MediaPlayer player = new MediaPlayer();
        mixing = player;
        player.setOnPreparedListener(p -> {
            p.setLooping(cycle < 0);
            p.setVolume(mixingVolume / 100f, mixingVolume / 100f);
            p.start();
            mixingState(AUDIO_MIXING_STATE_PLAYING);
        });
        player.setOnCompletionListener(p -> mixingState(AUDIO_MIXING_STATE_COMPLETED));
        player.setOnErrorListener((p, what, extra) -> {
            mixingState(AUDIO_MIXING_STATE_FAILED);
            return true;
        });
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
            return 0;
        } catch (Exception e) {
            stopAudioMixing();
            return -2;
        }
    }

    public int pauseAudioMixing() {
        if (mixing != null && mixing.isPlaying()) {
            mixing.pause();
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixing != null && !mixing.isPlaying()) {
            mixing.start();
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = Math.max(0, Math.min(100, volume));
        if (mixing != null) {
            mixing.setVolume(mixingVolume / 100f, mixingVolume / 100f);
        }
        return 0;
    }

    public int stopAudioMixing() {
        if (mixing != null) {
            mixing.release();
            mixing = null;
        }
        return 0;
    }

    private void mixingState(int state) {
        if (handler != null) {
            handler.onAudioMixingStateChanged(state, 0);
        }
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        this.voiceChanger = voiceChanger;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }
}
