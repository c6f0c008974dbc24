/*
 * A Serializable holder for one float value.
 */
package com.cynevel.android.user.bean;

import java.io.Serializable;

public class MatchValue implements Serializable {
    /**        值
     */
    public float value;
}
