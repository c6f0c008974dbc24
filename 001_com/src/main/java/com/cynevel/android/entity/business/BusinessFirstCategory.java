/*
 * Integer codes for first-level business categories, one constant per category.
 */
package com.cynevel.android.entity.business;

public interface BusinessFirstCategory {
    /**
     * 礼物
     */
    int GIFT = 920;
    /**
     * 花环
     */
    int WREATH= 800;

    int COIN = 500;
}
