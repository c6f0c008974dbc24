/*
 * Serializable response to a finished purchase that holds the give counts, the gift details and
 * the commodity actually given.
 */
package com.cynevel.android.business.bean;

import com.cynevel.android.middleware.demand.business.Commodity;

import java.io.Serializable;

/**
 * 功能作用：购买完成后返回数据
 */
public class SendGiftResult implements Serializable {
    public GiveResult giveResult; //成功赠送数量
    public GiftDetail giftDetail;//礼物信息
    public Commodity actualGift;
}
