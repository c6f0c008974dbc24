/*
 * Stand-in for the voice-room SDK helper's live quality of a user's stream, taken from a play or a
 * publish quality report.
 */
package com.zego.chatroom.manager.room;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

public class ZegoUserLiveQuality {
    public int mQuality;
    public int mRtt;
    public double mPktLostRate;

    public static ZegoUserLiveQuality initWithPlayQuality(ZegoPlayStreamQuality quality) {
        ZegoUserLiveQuality live = new ZegoUserLiveQuality();
        live.mQuality = quality.quality;
        live.mRtt = quality.rtt;
        live.mPktLostRate = quality.pktLostRate;
        return live;
    }

    public static ZegoUserLiveQuality initWithPublishQuality(ZegoPublishStreamQuality quality) {
        ZegoUserLiveQuality live = new ZegoUserLiveQuality();
        live.mQuality = quality.quality;
        live.mRtt = quality.rtt;
        live.mPktLostRate = quality.pktLostRate;
        return live;
    }
}
