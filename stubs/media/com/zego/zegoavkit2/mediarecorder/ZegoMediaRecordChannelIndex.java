package com.zego.zegoavkit2.mediarecorder;

/**
 * Stand-in for the voice SDK's recorder channel: the main or the auxiliary stream.
 */
public enum ZegoMediaRecordChannelIndex {
    MAIN, AUX
}
