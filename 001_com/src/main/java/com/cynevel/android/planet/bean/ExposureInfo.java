package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * The planet exposure the user bought: its item, when it ends and how long it lasts.
 */
public class ExposureInfo implements Serializable {
    private String itemIdentity;
    private long expireTime;
    private long totalTime;

    public String getItemIdentity() {
        return itemIdentity;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
