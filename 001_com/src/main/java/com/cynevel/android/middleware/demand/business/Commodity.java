/*
 * Serializable data holder for one store item: names, categories, images and animation links,
 * sales unit, pricing through ItemPrice and a gift message through CommodityGift; it has no logic
 * of its own.
 */
package com.cynevel.android.middleware.demand.business;

import java.io.Serializable;

/**
 * 商品/道具model
 */
public class Commodity implements Serializable {

    /**
     * A string id kept apart from itemIdentity, which the field comments mark as the item id.
     */
    public String id;
    // 商品名称
    public String itemName;
    // 商品id
    public String itemIdentity;
    // 道具等级
    public int commodityLevel;
    // 商品分类
    public int typeGroup;
    // 商品二级分类
    public int type;
    // 商品图片
    public String imageUrl;
    // 商品动画资源链接
    public String commodityDynamicUrl;
    // 动效类商品标签
    public int commodityDynamicType;
    // 商品功能id
    public String privilegeId;
    // 商品备注
    public String remark;
    // 商品排序
    public int pOrder;
    // 是否有效
    public boolean valid;
    // 是否上线
    public int online;
    // 业务线
    public String storeIdentity;
    /**
     * Both timestamps are plain longs; no unit is fixed here.
     */
    public long createTime;
    public long updateTime;
    public String storeType;
    public int specialType;
    // 性别
    public int genderType;
    // 价格model
    public ItemPrice itemPriceModel;
    //商品余额
    public int balance;
    //财富单位
    public String currencyUi;
    //商品所属的一级分类
    public int firstCategory;
    //商品所属的二级分类
    public int secondCategory;
    //销售单位
    public String salesUnit;
    //销售单位value
    public String salesUnitValue;
    /**
     * Extra attributes arrive as one raw string; nothing here parses them.
     */
    public String extAttributes;
    //互斥组
    public int mutexType;

    //礼物赠言
    public CommodityGift commodityGift;
    // 1: 仅会员送给自己
    public int purchaseCondition;
    /**
     * Corner label text and its background image URL; both stay null when unset.
     */
    public String cornerContent;
    public String cornerBackgroundUrl;
}
