/*
 * Plain holder of remaining and total times plus a coin balance.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

public class Balance implements Serializable {

    public int remainTimes;
    public int sumTimes;
    /** 锁空间币 */
    public int balance;
}
