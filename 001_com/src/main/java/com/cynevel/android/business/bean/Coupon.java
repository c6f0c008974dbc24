package com.cynevel.android.business.bean;

import java.io.Serializable;

/**
 * 功能作用：消费券数据
 */
public class Coupon implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 可兑换的虚拟币
     */
    public String exchangeSoulCoin;
    /**
     * 折扣
     */
    public float discount;
    /**
     * 领取时间
     */
    public long receivedTime;
    /**
     * 过期时间
     */
    public long expiredTime;
    /**
     * 商品名称
     */
    public String itemName;
    /**
     * 商品图标
     */
    public String imageUrl;
    /**
     * 商品号
     */
    public String itemIdentity;
    /**
     * 商品数量
     */
    public int itemCount;
}
