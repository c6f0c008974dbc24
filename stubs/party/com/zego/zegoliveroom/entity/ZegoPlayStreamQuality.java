/*
 * Stand-in for the voice-room SDK's quality report of a played stream.
 */
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int quality;
    public int rtt;
    public double pktLostRate;
}
