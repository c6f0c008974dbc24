package com.cynevel.android.middleware.levitatewindow;

/**
 * Adds or removes a window of type T. What registration means is left to the implementer.
 */
public interface IRegisterable<T> {

    /**
     * 添加进窗口
     *
     * @param levitateWindow window
     */
    void register(T levitateWindow);

    /**
     * 删除窗口
     *
     * @param levitateWindow window
     */
    void unregister(T levitateWindow);
}
