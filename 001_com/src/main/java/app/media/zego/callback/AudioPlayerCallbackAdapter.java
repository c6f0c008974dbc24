/*
 * No-op IZegoAudioPlayerCallback, so callers override only the sound effect events they need.
 */
package app.media.zego.callback;

import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

public class AudioPlayerCallbackAdapter implements IZegoAudioPlayerCallback{
    @Override
    public void onPlayEffect(int soundId, int errorCode) {

    }

    @Override
    public void onPreloadEffect(int soundId, int errorCode) {

    }

    @Override
    public void onPreloadComplete(int soundId) {

    }

    @Override
    public void onPlayEnd(int soundID) {

    }

    public void onPlayReady() {

    }
}
