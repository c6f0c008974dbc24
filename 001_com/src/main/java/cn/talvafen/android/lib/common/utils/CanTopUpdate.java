/*
 * Declares one no-argument callback, onTopUpdate, for implementers to define.
 */
package cn.talvafen.android.lib.common.utils;

public interface CanTopUpdate {
    void onTopUpdate();
}
