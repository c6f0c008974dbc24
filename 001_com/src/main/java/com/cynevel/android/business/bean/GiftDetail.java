/*
 * Serializable result of a purchase: the gifts bought, each carrying a count, plus extra string
 * parameters.
 */
package com.cynevel.android.business.bean;

import com.cynevel.android.business.bean.gift.OfficialGift;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 功能作用：购买后礼物的详情数据
 */
public class GiftDetail implements Serializable {
    public List<OfficialGift> giftItemList;//礼物列表
    public Map<String, String> extParam;//额外参数
}
