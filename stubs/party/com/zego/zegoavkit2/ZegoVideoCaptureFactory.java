/*
 * Stand-in for the voice-room SDK's factory of external video capture devices.
 */
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
    public abstract ZegoVideoCaptureDevice create(String deviceID);

    public abstract void destroy(ZegoVideoCaptureDevice device);
}
