package com.cynevel.android.chat.bean;

import java.io.Serializable;

/**
 * 激励广告
 */
public class AdRewardInfo implements Serializable {
    /**
     * 获取奖励数量
     */
    public int amount;
}
