/*
 * Stand-in for the voice-room SDK's room info update (the stand-in never sends one).
 */
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
}
