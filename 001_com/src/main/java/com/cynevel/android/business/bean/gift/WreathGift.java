/*
 * Builds a gift display model by copying fields from a Commodity, its price model and its gift
 * part.
 */
package com.cynevel.android.business.bean.gift;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.demand.business.CommodityGift;
import com.cynevel.android.middleware.demand.business.ItemPrice;

public class WreathGift extends BaseGift {

    public int discountPrice;

    public WreathGift(Commodity commodity) {
        // A null commodity leaves every field at its default: strings and commodity stay null and
        // ints stay zero.
        if (commodity == null) {
            return;
        }
        this.commodity = commodity;
        //商品的展示地址
        imageUrl = commodity.imageUrl;
        //商品名称
        itemName = commodity.itemName;
        //商品号
        itemIdentity = commodity.itemIdentity;
        // 销售单位
        salesUnit = commodity.salesUnit;
        //销售单位值
        salesUnitValue = commodity.salesUnitValue;
        purchaseCondition = commodity.purchaseCondition;
        //价格模型
        ItemPrice itemPriceModel = commodity.itemPriceModel;
        // Without a price model, originPrice and payPrice stay null.
        if (itemPriceModel != null) {
            //商品价格
            originPrice = itemPriceModel.originPrice;
            //现价
            payPrice = itemPriceModel.payPrice;
        }

        // Without a commodity gift part, giftDesc stays null.
        CommodityGift commodityGift = commodity.commodityGift;
        if (commodityGift != null) {
            //礼物描述
            giftDesc = commodityGift.giftDesc;
        }
    }
}
