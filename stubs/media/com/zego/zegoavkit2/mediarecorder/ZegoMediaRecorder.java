package com.zego.zegoavkit2.mediarecorder;

/**
 * Stand-in for the voice SDK's media recorder (a device): it only keeps which channels record.
 */
public class ZegoMediaRecorder {
    public final java.util.Set<ZegoMediaRecordChannelIndex> recording = java.util.EnumSet.noneOf(ZegoMediaRecordChannelIndex.class);

    public void stopRecord(ZegoMediaRecordChannelIndex channel) {
        recording.remove(channel);
    }
}
