/*
 * Stand-in for the voice-room SDK's registry of the external video capture factory per channel.
 */
package com.zego.zegoavkit2;

import java.util.HashMap;
import java.util.Map;

public final class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoVideoCaptureFactory> factories = new HashMap<>();

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channelIndex) {
        if (factory == null) {
            factories.remove(channelIndex);
        } else {
            factories.put(channelIndex, factory);
        }
    }
}
