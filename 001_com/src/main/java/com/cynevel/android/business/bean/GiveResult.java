/*
 * Serializable counts for one given item: the total, the extra give count and the lucky count.
 */
package com.cynevel.android.business.bean;

import java.io.Serializable;

public class GiveResult implements Serializable {

    public String itemIdentity;//商品号
    public int count;//数量
    public int giveCount;//获得的赠送数量
    public int luckyCount;//获得的幸运数量
}
