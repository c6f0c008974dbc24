package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * Answer to buying more voice-match time: status 1 when bought, and the coins left.
 */
public class AddTimeResult implements Serializable {
    public int status;
    public int totalSoulCoin;
}
