/*
 * Serializable holder of a commodity's sale price, original price and currency, all kept as
 * strings.
 */
package com.cynevel.android.entity.business;

import java.io.Serializable;

public class ItemPrice implements Serializable {
    public String payPrice;// 售价
    public String originalPrice;//原价
    public String currencyUi;//货币
}
