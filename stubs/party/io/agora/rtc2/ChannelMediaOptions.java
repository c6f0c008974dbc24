/*
 * Stand-in for the RTC SDK's channel options: the fields the app sets before joining or updating a
 * channel. The stand-in RtcEngine keeps the last options it was given.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public int clientRoleType;
    public boolean autoSubscribeVideo;
    public boolean autoSubscribeAudio;
    public boolean publishScreenTrack;
    public boolean publishCameraTrack;
    public boolean publishAudioTrack;
    public boolean publishCustomVideoTrack;
    public boolean enableAudioRecordingOrPlayout;
}
