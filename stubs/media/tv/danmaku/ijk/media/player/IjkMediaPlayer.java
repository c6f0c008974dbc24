package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Stand-in for the ijkplayer library's native player: the same calls played through the
 * platform's android.media.MediaPlayer (which Robolectric shadows in tests). Options meant for the
 * native decoder are accepted and have no effect here.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;

    public IjkMediaPlayer() {
        resetListeners();
    }

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        dataSource = uri.toString();
        player.setDataSource(context, uri);
    }

    public void setDataSource(IMediaDataSource source) {
        dataSource = null;
        player.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() {
                return source.getSize();
            }

            @Override
            public void close() {
                source.close();
            }
        });
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        dataSource = null;
        player.reset();
    }

    public void release() {
        dataSource = null;
        player.release();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public boolean isLooping() {
        return player.isLooping();
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    /** Drops every listener set on this player. */
    public void resetListeners() {
        player.setOnPreparedListener(null);
        player.setOnCompletionListener(null);
        player.setOnBufferingUpdateListener(null);
        player.setOnSeekCompleteListener(null);
        player.setOnVideoSizeChangedListener(null);
        player.setOnErrorListener(null);
        player.setOnInfoListener(null);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h, 1, 1));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
