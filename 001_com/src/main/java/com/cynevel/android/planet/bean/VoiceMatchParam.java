/*
 * Carries the partner's avatar, signature, id, follow and public flags along with the session
 * channel and uuid for a voice call. The defaults of 600 consume time, 100 coins and 240 free time
 * apply until a caller overwrites them.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

public class VoiceMatchParam implements Serializable {
    /**
     * 对方头像
     */
    public String avatarUrl;
    /**
     * 对方签名
     */
    public String signature;
    /**
     * 对方userId
     */
    public String targetUserId;

    /**
     * 对方是否关注
     */
    public boolean followed;

    /**
     * 对方是否在进行通话
     */
    public boolean isOtherPublic;

    /**
     * The local counterpart of isOtherPublic, which describes the other side.
     */
    public boolean isPublic;

    /**
     * 请求开始时间
     */
    public long totalTime;

    /**
     * 频道id
     */
    public String channelId;

    /**
     * uuid
     */
    public String uuid;

    /**
     * 消耗时间(600)
     */
    public long consumeTime = 600;

    /**
     * 消耗时间所需Soul币(100)
     */
    public int consumeTimeCoin = 100;

    /**
     *  时间列表free值
     */
    public long freeTime = 240;

    /**
     * 当前总共soul币
     */
    public int totalSoulCoin;
}
