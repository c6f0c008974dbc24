/*
 * Serializable holder of a gift's item identity and description, referenced from Commodity.
 */
package com.cynevel.android.entity.business;

import java.io.Serializable;

public class CommodityGift implements Serializable {
    public String itemIdentity;// 礼包的商品识别码
    public String giftDesc;//礼包赠送的商品描述
}
