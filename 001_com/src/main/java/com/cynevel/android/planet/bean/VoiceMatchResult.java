/*
 * Poll response of robot/callmatch/result. Status 0 means call again, 1 means matched with the
 * channel and partner fields filled, and anything above 1 ends the flow. The remaining fields
 * describe the coin total and time costs.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * Several fields share names and types with VoiceMatchParam: uuid, avatarUrl, signature,
 * targetUserId, freeTime, consumeTime, consumeTimeCoin and totalSoulCoin. The channel name here is
 * called channelName, whereas VoiceMatchParam calls it channelId.
 */
public class VoiceMatchResult implements Serializable {


    /**
     * 	status 等于0：匹配中，前端继续调result3秒后再调用
     * 	status 等于1：匹配成功，不需要再调用以上，整个流程完成，toUserId 是必传的。onUserInfo
     * 	status 大于1 异常错误，流程结束
     */
    public int status;

    /**
     * 频道id
     */
    public String uuid;


    //匹配成功对方进入房间 频道信息 start
    /**
     * 频道id
     */
    public String channelName;

    /**
     * 当前总共soul币
     */
    public int totalSoulCoin;

    /**
     * 对方头像
     */
    public String avatarUrl;

    /**
     * 对方姓名
     */
    public String signature;

    /**
     * 耗时(毫秒)
     */
    public long freeTime;
    //匹配成功对方进入房间 频道信息 end


    /**
     * 对方userId
     */
    public String targetUserId;

    /**
     * 消耗时间(600)
     */
    public long consumeTime;

    /**
     * 消耗时间所需Soul币(100)
     */
    public int consumeTimeCoin;

    @Override
    public String toString() {
        // Leaves out signature and targetUserId, so the logged text does not show the other user's
        // id or signature.
        return "VoiceMatchResult{" +
                "status=" + status +
                ", uuid='" + uuid + '\'' +
                ", channelName='" + channelName + '\'' +
                ", totalSoulCoin=" + totalSoulCoin +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", freeTime=" + freeTime +
                ", consumeTime=" + consumeTime +
                ", consumeTimeCoin=" + consumeTimeCoin +
                '}';
    }
}
