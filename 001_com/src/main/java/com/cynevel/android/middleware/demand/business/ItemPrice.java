package com.cynevel.android.middleware.demand.business;

import java.io.Serializable;
import java.util.Map;

/**
 * 价格model
 */
public class ItemPrice implements Serializable {
    /**
     * otherDisplayPriceMap is declared as Map, so the assigned instance must itself be
     * Serializable for ItemPrice to serialize.
     */
    public String id;
    // 商品上的标签
    public String label;
    // 优惠折扣
    public int disCount;
    // 显示多价格
    public Map<String, String> otherDisplayPriceMap;
    public int currentType;
    // 原价
    public String originPrice;
    public int priceType;
    // 优惠开始时间
    public long startTime;
    // 优惠结束时间
    public long endTime;
    // 支付价格
    public String payPrice;
    // 标签类型
    public int labelType;
    public String currencyUi;
}
