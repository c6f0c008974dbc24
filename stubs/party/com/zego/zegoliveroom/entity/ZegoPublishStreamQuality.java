/*
 * Stand-in for the voice-room SDK's quality report of the published stream.
 */
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    public int quality;
    public int rtt;
    public double pktLostRate;
}
