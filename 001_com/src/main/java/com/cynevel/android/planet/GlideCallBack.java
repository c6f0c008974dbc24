/*
 * Single-method callback that a caller implements to be told a load succeeded.
 */
package com.cynevel.android.planet;

public interface GlideCallBack {
    public void loadSuccess();
}
