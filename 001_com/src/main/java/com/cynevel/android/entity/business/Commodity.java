/*
 * Serializable data holder for a store item. It holds identity and display strings, nested
 * ItemPrice and CommodityGift objects, and several int flags. All fields are public and set
 * directly by whoever fills it.
 */
package com.cynevel.android.entity.business;

import java.io.Serializable;

public class Commodity implements Serializable {
    public String itemIdentity;// 商品id
    public String imageUrl;// 图片
    public String itemName;// 商品名称
    public String currencyUi;
    public ItemPrice itemPriceModel;
    public String remark;
    public CommodityGift commodityGift;
    public String commodityDynamicUrl;// 动态地址
    public int purchaseCondition;
    /**
     * The only field given an explicit default; every other field starts as null or 0.
     */
    public boolean isSelectedItem = false;// 是否选中
    public String storeIdentity;// 商城识别码
    public String salesUnit;// 价格单位
    public String salesUnitValue;// 价格单位value
    public String storeType;
    public int commodityDynamicType;
    public int firstCategory;
    public String cornerContent;
    public String cornerBackgroundUrl;
    public int specialType; //  商品特殊类型
}
