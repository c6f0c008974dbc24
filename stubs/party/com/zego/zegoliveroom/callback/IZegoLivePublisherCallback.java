/*
 * Stand-in for the voice-room SDK's publishing events.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info);

    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onCaptureVideoFirstFrame();

    void onCaptureAudioFirstFrame();
}
