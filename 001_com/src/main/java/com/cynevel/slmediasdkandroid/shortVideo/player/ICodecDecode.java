/*
 * Callbacks a decoder reports: finish, video or audio format changes, and data times.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

public interface ICodecDecode {
    void onFinish();

    void onVideoFormatChanged(int width, int height);

    void onAudioFormatChanged(int channelCount, int sampleRate);

    void onCodecData(long time);

}
