/*
 * Two plain values, anonymousCount and meetRegTime, with no behavior.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

public class PreAddPost implements Serializable {
    public int anonymousCount;
    public boolean meetRegTime;
}
