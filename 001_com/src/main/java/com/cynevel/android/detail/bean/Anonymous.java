/*
 * Serializable bean carrying one public int, anonymousCount.
 */
package com.cynevel.android.detail.bean;

import java.io.Serializable;

public class Anonymous implements Serializable {
    public int anonymousCount;
}
