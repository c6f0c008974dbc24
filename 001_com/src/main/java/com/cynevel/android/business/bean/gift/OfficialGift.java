package com.cynevel.android.business.bean.gift;

/**
 * 功能作用：官方商品
 */
public class OfficialGift extends BaseGift {
    //数量
    public int count;
}
