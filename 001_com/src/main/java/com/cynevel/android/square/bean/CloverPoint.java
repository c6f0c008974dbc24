/*
 * Serializable pair of integer x and y coordinates, with an empty constructor.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class CloverPoint implements Serializable {
    public int x;
    public int y;

    public CloverPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public CloverPoint() {
    }
}
