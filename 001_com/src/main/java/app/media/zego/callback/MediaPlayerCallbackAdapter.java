package app.media.zego.callback;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;

/**
 * Abstract although no method is abstract. It must be subclassed, but nothing has to be
 * overridden. Unhandled events are ignored.
 */
public abstract class MediaPlayerCallbackAdapter implements IZegoMediaPlayerWithIndexCallback {
    @Override
    public void onLoadComplete(int index) {
        //to override
    }

    @Override
    public void onBufferBegin(int index) {
        //to override
    }

    @Override
    public void onBufferEnd(int index) {
        //to override
    }

    /**
     * errorCode is the only sign of a failed seek. With this default it is discarded.
     */
    @Override
    public void onSeekComplete(int index, long duration, int errorCode) {
        //to override
    }

    @Override
    public void onSnapshot(Bitmap bitmap, int index) {
        //to override
    }

    @Override
    public void onPlayEnd(int index) {
        //to override
    }

    @Override
    public void onPlayStart(int index) {
        //to override
    }

    @Override
    public void onPlayPause(int index) {
        //to override
    }

    @Override
    public void onPlayStop(int index) {
        //to override
    }

    @Override
    public void onPlayResume(int index) {
        //to override
    }

    /**
     * Parameter order differs from the other callbacks here: error comes first, index second.
     */
    @Override
    public void onPlayError(int error, int index) {
        //to override
    }

    @Override
    public void onAudioBegin(int index) {
        //to override
    }

    @Override
    public void onVideoBegin(int index) {
        //to override
    }

    @Override
    public void onProcessInterval(long timestamp, int index) {
        //to override
    }

    @Override
    public void onReadEOF(int index) {
        //to override
    }
}
