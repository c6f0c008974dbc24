package com.cynevel.android.business.bean;

import java.io.Serializable;

/**
 * 功能作用：商品礼物消费商品信息
 */
public class ConsumptionItem implements Serializable {
    //商品号
    public String itemIdentity;
    //卡券id
    public String couponItemIdentity;
    //接收礼物用户id
    public long targetUserId;
}
