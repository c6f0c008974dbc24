/*
 * Stand-in for the voice-room SDK's sound level of one stream.
 */
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
