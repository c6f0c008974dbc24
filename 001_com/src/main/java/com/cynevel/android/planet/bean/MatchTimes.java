/*
 * Counts of remaining and successful matches returned by the remainTimes endpoint.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * 匹配次数功能
 */
public class MatchTimes implements Serializable {

    public int remainTimes;
    public int successTimes;
}
