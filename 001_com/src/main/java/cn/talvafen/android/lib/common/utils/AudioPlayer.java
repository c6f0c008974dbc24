package cn.talvafen.android.lib.common.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Map;

/**
 * The app's one player for audio files (voice messages, voice clips on posts and profiles): one file
 * at a time, through the loudspeaker or the earpiece, with its listener told of start, stop and end.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private IAudioPlayListener listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public static AudioPlayer instance() {
        return INSTANCE;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Stops what plays (its listener hears onStop) and plays uri; speaker false plays it on the
     * earpiece as a call would.
     */
    public void play(Context context, Uri uri, boolean speaker, IAudioPlayListener listener) {
        play(context, uri, null, speaker, listener);
    }

    /** As play above, sending headers (null for none) with a remote uri's request, e.g. the auth token. */
    public void play(Context context, Uri uri, Map<String, String> headers, boolean speaker, IAudioPlayListener listener) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(speaker ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            mediaPlayer.setDataSource(context, uri, headers);
        } catch (Exception e) {
            if (listener != null) {
                listener.onStop(mediaPlayer);
            }
            mediaPlayer.release();
            return;
        }
        player = mediaPlayer;
        this.listener = listener;
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onStart(mp);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (player == mp) {
                player = null;
                this.listener = null;
            }
            if (listener != null) {
                listener.onComplete(mp);
            }
            mp.release();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        mediaPlayer.prepareAsync();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Stops and releases the current player, telling its listener onStop; does nothing when idle.
     */
    public void stop() {
        MediaPlayer mediaPlayer = player;
        IAudioPlayListener stopped = listener;
        player = null;
        listener = null;
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        if (stopped != null) {
            stopped.onStop(mediaPlayer);
        }
        mediaPlayer.release();
    }
}
