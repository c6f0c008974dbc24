/*
 * Stand-in for the voice-room SDK's user, the form custom commands are addressed to.
 */
package com.zego.zegoliveroom.entity;

public class ZegoUser {
    public String userID;
    public String userName;
}
