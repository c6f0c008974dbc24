/*
 * Serializable gift-message record linked to an item by itemIdentity, with a validity flag and two
 * timestamps.
 */
package com.cynevel.android.middleware.demand.business;

import java.io.Serializable;

public class CommodityGift implements Serializable {
    public String id;
    // 商品id
    public String itemIdentity;
    //赠言描述
    public String giftDesc;
    public long createTime;
    public long updateTime;
    public boolean valid;
}
