/*
 * Stand-in for the voice-room SDK's stream description: who publishes it and its extra info.
 */
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
