package com.cynevel.android.planet.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 道具信息
 */
public class Commodity implements Serializable {

    /**
     * tob : planet
     * secondType : exposure
     * itemIdentity : 600046
     * commodityName : 曝光卡
     * originalPrice : 180
     * price : 120
     * discount : 6.000
     * currencyType : 0
     * salesUnit : DAY
     * salesUnitValue : 3
     * propType : 0
     */

    public String tob;
    /** 曝光卡：exposure */
    public String secondType;

    /**
     * 道具identity
     * 曝光卡：600046
     * 星球卡：600100
     */
    public String itemIdentity;

    /**道具名*/
    public String commodityName;

    /**原价*/
    public int originalPrice;

    /**优惠价*/
    public int price;

    /**折扣*/
    public float discount;

    /** 货币类型 0：soul币 1：人民币 2、钻石（余额）*/
    public int currencyType;

    /**销售单位时间常量 */
    public String salesUnit;

    /**销售单位时间值*/
    public int salesUnitValue;

    /** 道具类型 0、普通 1、付费 */
    public int propType;

    /**
     * Source retention drops the annotation after compilation, but prefix stays usable as a
     * constant; codes such as 600046 and 600100 begin with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommodityPrefixes {
        String prefix = "600";
    }

    /**
     * Holds the single code 600100 as a shared constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommodityCodes {
        String code = "600100";
    }

    /**
     * Scales the stored value by ten, e.g. 6.000 becomes 60.0.
     */
    public float getDiscount() {
        return discount * 10f;
    }
}
