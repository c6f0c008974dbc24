package com.cynevel.android.business.bean.gift;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.demand.business.CommodityGift;
import com.cynevel.android.middleware.demand.business.ItemPrice;

/**
 * A heartbeat gift (commodity category 920) shown on the gift boards.
 */
public class HeartGift extends BaseGift {

    public HeartGift(Commodity commodity) {
        if (commodity == null) {
            return;
        }
        this.commodity = commodity;
        imageUrl = commodity.imageUrl;
        itemName = commodity.itemName;
        itemIdentity = commodity.itemIdentity;
        salesUnit = commodity.salesUnit;
        salesUnitValue = commodity.salesUnitValue;
        commodityDynamicUrl = commodity.commodityDynamicUrl;
        commodityDynamicType = commodity.commodityDynamicType;
        ItemPrice itemPriceModel = commodity.itemPriceModel;
        if (itemPriceModel != null) {
            originPrice = itemPriceModel.originPrice;
            payPrice = itemPriceModel.payPrice;
        }
        CommodityGift commodityGift = commodity.commodityGift;
        if (commodityGift != null) {
            giftDesc = commodityGift.giftDesc;
        }
    }
}
