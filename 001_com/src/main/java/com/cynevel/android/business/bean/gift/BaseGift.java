/*
 * Serializable display model of a gift: its identity, image, name, prices, sales unit, description
 * and animation data, plus the Commodity or PocketCommodity it came from. Subclasses fill the
 * fields. mapSalesUnit turns the sales-unit code and its value into a localized label.
 */
package com.cynevel.android.business.bean.gift;

import com.cynevel.android.business.R;
import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.demand.business.PocketCommodity;

import app.util.ResourceUtils;

import java.io.Serializable;

public class BaseGift implements Serializable {
    /**
     * 商品号
     */
    public String itemIdentity;
    /**
     * image
     */
    public String imageUrl;
    /**
     * name
     */
    public String itemName;
    /**
     * 商品价格
     */
    public String originPrice;
    /**
     * 现价
     */
    public String payPrice;
    /**
     * 销售单位
     */
    public String salesUnit;
    /**
     * 销售单位值
     */
    public String salesUnitValue;
    /**
     * 礼物描述
     */
    public String giftDesc;
    /**
     * 商品动画地址
     */
    public String commodityDynamicUrl;
    /**
     * 商品动画类型
     */
    public int commodityDynamicType;

    /**
     * The source commodity; WreathGift stores the one it was built from.
     */
    public Commodity commodity;

    /** Set for a gift taken from the pocket (PocketGift). */
    public PocketCommodity pocketCommodity;
    /** 1: a VIP frame, sent only by a VIP to themselves. */
    public int purchaseCondition;
    public String originalPrice;
    public String currencyUi;
    public String cornerContent;
    public String cornerBackgroundUrl;

    /**
     * 循环类型：null:返回空串; 100:按次购买; 200:按日购买; 300:按月购买; 其他原样返回
     */
    public String mapSalesUnit() {
        String unit = "";
        if (salesUnit == null) return unit;
        // A String switch matches with equals, so the code must match exactly; for example " 100"
        // with a space takes the default branch.
        switch (salesUnit) {
            case "100":
                // Each known code formats salesUnitValue into its own string resource. For
                // example, salesUnit "200" with salesUnitValue "3" takes the day branch and
                // formats "3" into pay_unit_day.
                unit = ResourceUtils.getFormattedString(R.string.pay_unit_number, salesUnitValue);
                break;
            case "200":
                unit = ResourceUtils.getFormattedString(R.string.pay_unit_day, salesUnitValue);
                break;
            case "300":
                unit = ResourceUtils.getFormattedString(R.string.pay_unit_month, salesUnitValue);
                break;
            default:
                // An unknown code such as "400" is returned as the raw code, and salesUnitValue is
                // not added to it.
                unit = salesUnit;
                break;
        }
        return unit;
    }
}
